/*
 * Reuses PlaybackDataSourceImpl as a RecordDataSource, adding only a fixed model name.
 */
package app.playback.datasource;

public class PlaybackRecordInfoModel extends PlaybackDataSourceImpl implements RecordDataSource {

    private final String modelName;

    public PlaybackRecordInfoModel() {
        modelName = "PlayBackRecordInfoModel";
    }

}
