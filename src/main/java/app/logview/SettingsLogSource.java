/*
 * A log source whose shown text is the entry's message. getFile writes the entry's summary to a
 * new .txt under the external cache folder and returns that file. The file name holds a
 * millisecond timestamp.
 */
package app.logview;

import provider.AppContext;
import common.TextFileWriter;

import java.io.File;
import java.text.SimpleDateFormat;

import logging.LogEntry;

public class SettingsLogSource extends FoldableLogAdapter{

	private LogEntry options;

	public SettingsLogSource(LogEntry options){
		super(options.getMessage());
		this.options = options;
	}

	@Override
	public File getFile() {
		String content = options.getSummary();
		String fileName = "MDP-"+new SimpleDateFormat("yyyyMMdd-HHmmss-SSS")
				.format(System.currentTimeMillis())+".txt";
		File toFile = new File(AppContext.getInstance().getContext().getExternalCacheDir() + "/external-cache-ylog/"  + fileName);
		// Removes any file with that name first, so the write starts from an empty file.
		toFile.delete();
		TextFileWriter.write(content, toFile);
		return toFile;
	}

	@Override
	public LogEntry getEntry() {
		return options;
	}

}
