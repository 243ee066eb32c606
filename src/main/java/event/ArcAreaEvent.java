package event;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;

/**
 * A change to an alarm hub's areas: type 0 adds the area, 1 renames it and -1 removes it.
 */
public class ArcAreaEvent {
    private final AreaRoomBean areaRoom;
    private final int type;

    public ArcAreaEvent(AreaRoomBean areaRoom, int type) {
        this.areaRoom = areaRoom;
        this.type = type;
    }

    public AreaRoomBean getAreaRoom() {
        return areaRoom;
    }

    public int getType() {
        return type;
    }
}
