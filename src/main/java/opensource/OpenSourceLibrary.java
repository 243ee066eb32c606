package opensource;

/**
 * One open-source library the app uses, as the licence page lists it: its name, its licence, the
 * page with the licence text and the library's own page. modifyFlag tells whether the app's copy
 * is modified (1) or not (0).
 */
public class OpenSourceLibrary {
    private final String name;
    private final String licence;
    private final String licenceUrl;
    private final String modifyUrl;
    private int modifyFlag;

    public OpenSourceLibrary(String name, String licence, String licenceUrl, String modifyUrl) {
        this.name = name;
        this.licence = licence;
        this.licenceUrl = licenceUrl;
        this.modifyUrl = modifyUrl;
    }

    public String getName() {
        return name;
    }

    public String getLicence() {
        return licence;
    }

    public String getLicenceUrl() {
        return licenceUrl;
    }

    public String getModifyUrl() {
        return modifyUrl;
    }

    public int getModifyFlag() {
        return modifyFlag;
    }
}
