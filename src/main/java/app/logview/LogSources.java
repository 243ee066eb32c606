/*
 * Chooses how to load a log for viewing. A file over 1 MiB (1048576 bytes) becomes a
 * FileLogSource. A smaller file is read fully as UTF-8 text into a FoldableLogAdapter. A settings
 * entry becomes a SettingsLogSource.
 */
package app.logview;

import android.util.Log;

import com.selnovel.sdk.devops.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import logging.LogEntry;
import logging.LogPrinter;

public class LogSources {

	public static LogSource createFromSettings(LogEntry options) {
		return new SettingsLogSource(options);
	}

	public static LogSource fromFile(File file) {
		if(file.length() > 1024 * 1024/*1M*/) {
			return new FileLogSource(file);
		}
		return new FoldableLogAdapter(readFileText(file));
	}

	private static String readFileText(File file) {
		try (FileInputStream fis=new FileInputStream(file);
			 InputStreamReader isr = new InputStreamReader(fis, Charset.forName("UTF-8"));
			 BufferedReader br = new BufferedReader(isr);) {
			char[] buffer = new char[1024];
			int read = 0;
			StringBuilder sb = new StringBuilder();
			read = br.read(buffer);
			while (read != -1) {
				sb.append(buffer, 0, read);
				read = br.read(buffer);
			}
			br.close();
			return sb.toString();
		} catch (Exception e) {
			String trace = Log.getStackTraceString(e);
			LogPrinter.warn("CODE", FileUtil.class.getSimpleName(), e);
			return trace;
		}catch (OutOfMemoryError e){
			return "文件太大，内存溢出";
		}
	}
}
