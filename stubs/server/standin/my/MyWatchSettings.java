// Stand-in for what an MY ("MAGIC") watch keeps of the commands written to it, for the MY watch
// stand-in: the last payload of every command (cmd 0x1X and 0x7X are its settings, 0x11 its
// five alarm slots by id, 0x77 by its type byte: 01 drinking, else the maximum heart rate's
// toggle) and how many times each came, and its answers to the queries about them: a
// setting's query is its cmd + 0x10 with no payload (0x39 for the watch-face layout of 0x38),
// answered from what was written, else from what the watch holds from the factory. A factory
// reset (0x51) drops what was written.

package standin.my;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class MyWatchSettings {
    /** The command that makes the watch ring: the code the watch itself sends to find the phone. */
    static final int RING = 0x66;
    private final Map<Integer, byte[]> held = new HashMap<>();
    private final Map<Integer, Integer> times = new HashMap<>();
    private final TreeMap<Integer, byte[]> alarms = new TreeMap<>();
    private final TreeMap<Integer, byte[]> toggles = new TreeMap<>();

    MyWatchSettings() {
        factoryAlarms();
    }

    /** Five alarm slots, each off at 00:00 and not repeating. */
    private void factoryAlarms() {
        for (int id = 0; id < 5; id++) {
            alarms.put(id, new byte[] {(byte) id, 0, 0, 0, 0, 0, 0, 0});
        }
    }

    /** Settings as the watch leaves the factory. */
    private static byte[] factory(int cmd) {
        if (cmd == 0x1F) {
            return new byte[] {(byte) 8000, (byte) (8000 >> 8), 0}; // the step goal, 8000, three bytes low first
        }
        if (cmd == 0x38) {
            byte[] layout = new byte[37]; // time on top, nothing above or below it, no background
            layout[3] = (byte) 0xFF;
            layout[4] = (byte) 0xFF; // white text (RGB565)
            return layout;
        }
        return null;
    }

    void write(int cmd, byte[] payload) {
        times.merge(cmd, 1, Integer::sum);
        if (cmd == 0x51) {
            held.clear();
            alarms.clear();
            toggles.clear();
            factoryAlarms();
        } else if (cmd == 0x11 && payload.length == 8) {
            alarms.put((int) payload[0], payload);
        } else if (cmd == 0x77 && payload.length >= 2) {
            toggles.put(payload[0] & 0xFF, payload);
        } else if (payload.length > 0 || !held.containsKey(cmd)) {
            held.put(cmd, payload); // a command without payload leaves a value written before
        }
    }

    /** The answer payload to a query, or null when the command asks nothing the watch keeps. */
    byte[] answer(int cmd, byte[] payload) {
        if (payload.length > 0) {
            return null;
        }
        if (cmd == 0x21) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] alarm : alarms.values()) {
                all.write(alarm, 0, alarm.length);
            }
            return all.toByteArray();
        }
        if (cmd != 0x39 && cmd >> 4 != 0x2 && cmd >> 4 != 0x8) {
            return null;
        }
        int setting = cmd == 0x39 ? 0x38 : cmd - 0x10;
        byte[] value = setting == 0x77 ? toggles.get(1) : held.get(setting);
        if (value == null || value.length == 0) {
            value = factory(setting);
        }
        if (value == null) {
            return null;
        }
        if ((setting == 0x71 || setting == 0x72) && value.length == 4) {
            // a period is written as hours and minutes and told as minutes of the day (LE)
            int start = value[0] * 60 + value[1];
            int end = value[2] * 60 + value[3];
            return new byte[] {(byte) start, (byte) (start >> 8), (byte) end, (byte) (end >> 8)};
        }
        if (setting == 0x77 && value.length == 7) {
            // drinking: written as start, count and interval, told as start, end hour and interval
            int end = (value[2] * 60 + value[3] + value[4] * (value[5] & 0xFF)) / 60;
            return new byte[] {value[0], value[1], value[2], value[3], (byte) end, value[5]};
        }
        return value;
    }

    /** What the watch holds under a key: a cmd in hex (11: the alarms, 77: each type), or "ring". */
    String print(String key) {
        if (key.equals("ring")) {
            return "asked to ring " + times.getOrDefault(RING, 0) + " time(s)";
        }
        int cmd = Integer.parseInt(key, 16);
        if (cmd == 0x11) {
            StringBuilder out = new StringBuilder();
            for (byte[] alarm : alarms.values()) {
                out.append(out.length() == 0 ? "" : ", ").append(MyWatchStandIn.toHex(alarm));
            }
            return "alarms [" + out + "]";
        }
        if (cmd == 0x77) {
            StringBuilder out = new StringBuilder();
            for (byte[] toggle : toggles.values()) {
                out.append(out.length() == 0 ? "" : ", ").append(MyWatchStandIn.toHex(toggle));
            }
            return toggles.isEmpty() ? "nothing written" : out + " (written " + times.get(cmd) + " time(s))";
        }
        byte[] value = held.get(cmd);
        return value == null ? "nothing written" : MyWatchStandIn.toHex(value) + " (written " + times.get(cmd) + " time(s))";
    }
}
