package com.eldanex.live.lib.util;

import java.io.ByteArrayOutputStream;

/**
 * Big-endian packet bytes. Built over an array it reads from index 0 on (readShort,
 * readBytes); built empty it collects written bytes (writeShort, write) for toByteArray.
 */
public class ByteReader {

    private final byte[] data;
    private int position;
    private final ByteArrayOutputStream out;

    public ByteReader() {
        this.data = null;
        this.out = new ByteArrayOutputStream();
    }

    public ByteReader(byte[] data) {
        this.data = data;
        this.out = null;
    }

    /**
     * Reads the next two bytes, high byte first.
     */
    public short readShort() {
        short value = (short) (((data[position] & 0xff) << 8) | (data[position + 1] & 0xff));
        position += 2;
        return value;
    }

    /**
     * Copies the next length bytes into buffer from offset.
     */
    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    /**
     * Appends the two bytes of value, high byte first.
     */
    public void writeShort(short value) {
        out.write((value >> 8) & 0xff);
        out.write(value & 0xff);
    }

    public void write(byte[] bytes, int offset, int length) {
        out.write(bytes, offset, length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
