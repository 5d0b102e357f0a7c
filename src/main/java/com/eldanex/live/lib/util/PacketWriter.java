package com.eldanex.live.lib.util;

/**
 * ByteReader in its writing form, under the name the packet builder uses: writeShort, write and
 * toByteArray are ByteReader's.
 */
public class PacketWriter extends ByteReader {
}
