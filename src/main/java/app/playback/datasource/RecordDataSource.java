package app.playback.datasource;

/**
 * The model of the record list screen: the device and channel lookups of PlaybackDataSource.
 */
public interface RecordDataSource extends PlaybackDataSource {
}
