// Stand-in for the vendor's smart-config library (com.lorreno.common.configwifi), which cannot be
// had: it would send the Wi-Fi credentials to a device by multicast and as a sound. The stand-in
// sends nothing; it writes the sound file the app then plays, as silence.
package com.lorreno.common.configwifi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LCSmartConfig {

    public enum ConfigType {
        LCConfigWifi_Type_ALL
    }

    private static final int SAMPLE_RATE = 8000;
    private static boolean configuring;

    /**
     * Starts a pairing for the device: with withAudio set, the pairing sound is written to
     * audioFilePath (a WAV file of half a second of silence, mono 16-bit) before this returns.
     * The timeout and repeat count bound the multicast, which the stand-in does not send.
     */
    public static synchronized int startConfig(String deviceSn, String ssid, String password, String capabilities,
                                               ConfigType type, String audioFilePath, boolean withAudio,
                                               int timeoutMs, int repeat) {
        configuring = true;
        if (!withAudio || audioFilePath == null) {
            return 0;
        }
        int dataLength = SAMPLE_RATE / 2 * 2;
        byte[] wav = new byte[44 + dataLength];
        putAscii(wav, 0, "RIFF");
        putInt(wav, 4, 36 + dataLength, 4);
        putAscii(wav, 8, "WAVEfmt ");
        putInt(wav, 16, 16, 4);
        putInt(wav, 20, 1, 2);
        putInt(wav, 22, 1, 2);
        putInt(wav, 24, SAMPLE_RATE, 4);
        putInt(wav, 28, SAMPLE_RATE * 2, 4);
        putInt(wav, 32, 2, 2);
        putInt(wav, 34, 16, 2);
        putAscii(wav, 36, "data");
        putInt(wav, 40, dataLength, 4);
        File file = new File(audioFilePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(wav);
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static synchronized void stopConfig() {
        configuring = false;
    }

    private static void putAscii(byte[] buffer, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            buffer[offset + i] = (byte) text.charAt(i);
        }
    }

    /**
     * Little-endian, as WAV headers are.
     */
    private static void putInt(byte[] buffer, int offset, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            buffer[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
