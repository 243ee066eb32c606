package app.download;

/** One entry of the push list's alarm type filter: the shown name and the alarm type it keeps. */
public class AlarmTypeItem {
    private String name;
    private String alarmType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }
}
