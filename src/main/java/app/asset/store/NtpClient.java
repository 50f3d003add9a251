/*
 * Runs one SNTP exchange over UDP and keeps the result in three fields. syncWithServer builds a
 * 48-byte client request and stamps it with the wall clock through writeTimestamp. The reply lands
 * in the same buffer, where readUnsignedInt and readTimestamp turn its timestamps into Java
 * milliseconds. validateResponse rejects unusable replies before any field changes. The round trip
 * is timed with SystemClock.elapsedRealtime, and a failed sync leaves the earlier results in
 * place.
 */
package app.asset.store;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class NtpClient {
    public static class NtpException extends Exception {
        public NtpException(String message) {
            super(message);
        }
    }

    /**
     * Checks follow the NTP header rules, and the first failing check throws. Leap indicator 3
     * marks an unsynchronized server clock, and only server (4) or broadcast (5) mode is accepted.
     * Stratum must lie in 1 to 15, and a zero transmit time means the server sent none.
     */
    public static void validateResponse(byte leap, byte mode, int stratum, long timestamp) throws NtpException {
        if (leap == 3) {
            throw new NtpException(Base64DecryptUtils.decrypt(new byte[0], 228));
        }
        if (mode != 4 && mode != 5) {
            throw new NtpException(HexDecryptUtils.decrypt(new byte[0], 48) + ((int) mode));
        }
        if (stratum == 0 || stratum > 15) {
            throw new NtpException(HexDecryptUtils.decrypt(new byte[0], 144) + stratum);
        }
        if (timestamp == 0) {
            throw new NtpException(HexDecryptUtils.decrypt(new byte[0], 134));
        }
    }

    /**
     * Network time, in Java milliseconds, at the moment the reply arrived. Only a successful sync
     * sets it.
     */
    public long ntpTime;
    /**
     * SystemClock.elapsedRealtime reading taken when that reply arrived, which pairs ntpTime with
     * a monotonic clock value.
     */
    public long lastSyncElapsed;
    /**
     * Server time minus local wall-clock time, in milliseconds, from the last successful sync.
     */
    public long clockOffset;

    public long getLastSyncElapsed() {
        return this.lastSyncElapsed;
    }

    public long getClockOffset() {
        return this.clockOffset;
    }

    /**
     * Reads four bytes big-endian as an unsigned 32-bit value. Each negative byte is mapped into
     * 0..255 by clearing the sign bit and adding 128, so byte -1 becomes 127 + 128 = 255, and
     * bytes FF 00 00 01 give 4278190081.
     */
    public final long readUnsignedInt(byte[] d, int off) {
        int b0;
        int b1;
        int b2;
        int raw0 = d[off];
        if ((raw0 & 128) == 128) {
            b0 = (raw0 & Byte.MAX_VALUE) + 128;
        } else {
            b0 = raw0;
        }
        int raw1 = d[off + 1];
        if ((raw1 & 128) == 128) {
            b1 = (raw1 & Byte.MAX_VALUE) + 128;
        } else {
            b1 = raw1;
        }
        int raw2 = d[off + 2];
        if ((raw2 & 128) == 128) {
            b2 = (raw2 & Byte.MAX_VALUE) + 128;
        } else {
            b2 = raw2;
        }
        int raw3 = d[off + 3];
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + ((raw3 & 128) == 128 ? (raw3 & Byte.MAX_VALUE) + 128 : raw3);
    }

    // Converts a 64-bit NTP timestamp (seconds since 1900 plus fraction) to Java milliseconds.
    public final long readTimestamp(byte[] bytes, int pos) {
        long seconds = readUnsignedInt(bytes, pos);
        long fraction = readUnsignedInt(bytes, pos + 4);
        // In NTP an all-zero timestamp means the time is unset, so it maps to 0 instead of a date
        // in 1900. validateResponse relies on this to reject a missing transmit time.
        if (seconds == 0 && fraction == 0) {
            return 0L;
        }
        // 2208988800 is the number of seconds from 1900 to 1970. The fraction counts units of
        // 1/2^32 second, so a fraction of 2147483648 adds 500 ms. The seconds fit in 32 bits, so
        // multiplying them by 1000 cannot overflow a long.
        return ((seconds - 2208988800L) * 1000) + ((fraction * 1000) / 4294967296L);
    }

    public long getNtpTime() {
        return this.ntpTime;
    }

    public boolean syncWithServer(String timeServerHost, int timeoutMs) {
        DatagramSocket socket = null;
        try {
            try {
                InetAddress address = InetAddress.getByName(timeServerHost);
                socket = new DatagramSocket();
                socket.setSoTimeout(timeoutMs);
                // NTP packets are 48 bytes. The same buffer serves as both request and reply, so
                // the reply overwrites the request.
                byte[] buffer = new byte[48];
                DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
                // 27 is binary 00011011: leap indicator 0, version 3, mode 3 (client).
                buffer[0] = 27;
                long requestTicks = System.currentTimeMillis();
                // The wall clock supplies the timestamp sent to the server, while the
                // elapsed-realtime reading only times the round trip, so a wall-clock change
                // during the exchange does not distort that timing.
                long requestTicksDevice = SystemClock.elapsedRealtime();
                // Written into the transmit field at offset 40. The server echoes it back as the
                // originate timestamp read from offset 24.
                writeTimestamp(buffer, 40, requestTicks);
                socket.send(request);
                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                socket.receive(response);
                long responseTicksDevice = SystemClock.elapsedRealtime();
                long roundTripMs = responseTicksDevice - requestTicksDevice;
                // The local arrival time is the send time plus the monotonic round trip, instead
                // of a second wall-clock reading.
                long responseTicks = requestTicks + roundTripMs;
                byte leap = (byte) ((buffer[0] >> 6) & 3);
                byte mode = (byte) (buffer[0] & 7);
                int stratum = buffer[1] & 255;
                long originate = readTimestamp(buffer, 24);
                long receive = readTimestamp(buffer, 32);
                long transmit = readTimestamp(buffer, 40);
                validateResponse(leap, mode, stratum, transmit);
                // Offset is ((T2 - T1) + (T3 - T4)) / 2. With originate 1000, receive 1600,
                // transmit 1610 and responseTicks 1120, it is (600 + 490) / 2 = 545 ms. Latency
                // then removes the server's processing time from the round trip: with roundTripMs
                // 120, it is 120 - 10 = 110.
                long offset = ((receive - originate) + (transmit - responseTicks)) / 2;
                long latency = roundTripMs - (transmit - receive);
                LogUtil.debugTagged(TimeSync.TAG, HexDecryptUtils.decrypt(new byte[0], 127) + address.toString() + Base64DecryptUtils.decrypt(new byte[0], 165) + latency);
                LogUtil.debugTagged(TimeSync.TAG, HexDecryptUtils.decrypt(new byte[0], 95) + latency + HexDecryptUtils.decrypt(new byte[0], 204) + Base64DecryptUtils.decrypt(new byte[0], 179) + offset + Base64DecryptUtils.decrypt(new byte[0], 149));
                // The fields are assigned only after validation passes, so a rejected reply never
                // changes them.
                this.clockOffset = offset;
                this.ntpTime = responseTicks + offset;
                this.lastSyncElapsed = responseTicksDevice;
                socket.close();
                return true;
            } catch (Exception e) {
                LogUtil.debugTagged(TimeSync.TAG, Base64DecryptUtils.decrypt(new byte[0], 49) + timeServerHost + Base64DecryptUtils.decrypt(new byte[0], 179) + e.getMessage());
                if (socket != null) {
                    socket.close();
                }
                return false;
            }
        } catch (Throwable th) {
            if (socket != null) {
                socket.close();
            }
            throw th;
        }
    }

    /**
     * Encodes Java milliseconds as a big-endian NTP timestamp. Time 0 becomes eight zero bytes,
     * the NTP value for an unset time.
     */
    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0);
            return;
        }
        long seconds = time / 1000;
        long milliseconds = time - (1000 * seconds);
        // Shift from the Unix epoch (1970) to the NTP epoch (1900).
        long seconds2 = seconds + 2208988800L;
        int offset2 = offset + 1;
        buffer[offset] = (byte) (seconds2 >> 24);
        int offset3 = offset2 + 1;
        buffer[offset2] = (byte) (seconds2 >> 16);
        int offset4 = offset3 + 1;
        buffer[offset3] = (byte) (seconds2 >> 8);
        int offset5 = offset4 + 1;
        buffer[offset4] = (byte) (seconds2 >> 0);
        // The millisecond remainder is scaled to units of 1/2^32 second: 500 ms becomes 500 *
        // 4294967296 / 1000 = 2147483648. Multiplying before dividing keeps precision, and the
        // result fits in a long because the remainder is below 1000.
        long fraction = milliseconds * 4294967296L;
        long fraction2 = fraction / 1000;
        int offset6 = offset5 + 1;
        buffer[offset5] = (byte) (fraction2 >> 24);
        int offset7 = offset6 + 1;
        buffer[offset6] = (byte) (fraction2 >> 16);
        buffer[offset7] = (byte) (fraction2 >> 8);
        // Only the top three fraction bytes are kept. The last byte is random and moves the
        // timestamp by less than 256/2^32 of a second.
        buffer[offset7 + 1] = (byte) (Math.random() * 255.0d);
    }
}
