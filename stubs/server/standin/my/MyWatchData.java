// Stand-in for what an MY ("MAGIC") watch has recorded, for the MY watch stand-in: the frames of a
// data file, one FE EA frame per line in hex ('#' starts a comment). A history request is answered
// with the frames that answer it (same cmd, payload starting with the request's), one per request,
// the next in file order each time and from the first again after the last, as a watch hands out
// the packets of a record one request after another. A dynamic heart-rate request (cmd 0x34, its
// stream 0..2) takes the packets 0xN0, 0xN1, ... of stream N, as HeartRateParser numbers them.
// The frames count days from today; a time inside a frame is written {today HH:MM} or
// {yesterday HH:MM} and stands for the four bytes (little-endian seconds) of the watch's clock,
// which keeps the wall time as if it were GMT+8, as TimeCommand sets it.

package standin.my;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MyWatchData {
    private static final Pattern TIME = Pattern.compile("\\{(today|yesterday) (\\d\\d):(\\d\\d)\\}");
    private final List<byte[]> frames = new ArrayList<>();
    /** How many times each request (cmd and payload) was answered. */
    private final Map<String, Integer> asked = new HashMap<>();

    /** file: null for a watch that has recorded nothing. */
    MyWatchData(Path file) throws IOException {
        if (file == null) {
            return;
        }
        for (String line : Files.readAllLines(file)) {
            String hex = times(line.replaceAll("#.*", "")).replaceAll("\\s", "");
            if (!hex.isEmpty()) {
                frames.add(MyWatchStandIn.hex(hex));
            }
        }
    }

    private static String times(String line) {
        Matcher m = TIME.matcher(line);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Calendar at = Calendar.getInstance();
            at.add(Calendar.DATE, m.group(1).equals("today") ? 0 : -1);
            at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
            at.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
            at.set(Calendar.SECOND, 0);
            long wall = at.getTimeInMillis() + TimeZone.getDefault().getOffset(at.getTimeInMillis());
            long seconds = (wall - 8 * 3600_000L) / 1000;
            m.appendReplacement(out, String.format("%02X%02X%02X%02X",
                    seconds & 0xFF, (seconds >> 8) & 0xFF, (seconds >> 16) & 0xFF, (seconds >> 24) & 0xFF));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The frame answering this request, or null when the watch has recorded nothing for it. */
    byte[] answer(int cmd, byte[] payload) {
        List<byte[]> answering = new ArrayList<>();
        for (byte[] frame : frames) {
            if (answers(frame, cmd, payload)) {
                answering.add(frame);
            }
        }
        if (answering.isEmpty()) {
            return null;
        }
        int times = asked.merge(cmd + ":" + Arrays.toString(payload), 1, Integer::sum);
        return answering.get((times - 1) % answering.size());
    }

    private static boolean answers(byte[] frame, int cmd, byte[] payload) {
        if ((frame[4] & 0xFF) != cmd) {
            return false;
        }
        if (cmd == 0x34) {
            return payload.length == 1 && frame.length > 5 && (frame[5] & 0xFF) >> 4 == payload[0];
        }
        return frame.length - 5 >= payload.length
                && Arrays.equals(Arrays.copyOfRange(frame, 5, 5 + payload.length), payload);
    }

    /** Today's steps, distance and calories (3 bytes each): today's history record (cmd 0x33, type 0). */
    byte[] today() {
        for (byte[] frame : frames) {
            if ((frame[4] & 0xFF) == 0x33 && frame.length > 5 && frame[5] == 0) {
                return Arrays.copyOfRange(frame, 6, frame.length);
            }
        }
        return new byte[9];
    }
}
