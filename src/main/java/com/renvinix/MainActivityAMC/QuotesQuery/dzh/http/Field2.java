/*
 * Builds the content of one protocol field in an in-memory byte buffer: each write method appends
 * to the buffer through a DataOutputStream, and toByteArray hands the bytes to Packet, which
 * frames them under the id from getId. Multi-byte numbers go low byte first through writeShortLE,
 * writeFourBytes and writeLong, and every array, vector and matrix writer starts with a 2-byte
 * little-endian count. All writes and the toByteArray call must come before close, because close
 * drops both streams.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 通讯域信息类
 */
public class Field2 {
    /**
     * Written by Packet as the 2-byte id in front of this field's content; the no-argument
     * constructor leaves it 0.
     */
    private int id;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private DataOutputStream output = new DataOutputStream(buffer);
    private boolean flag;

    public Field2() {
    }

    public Field2(int id) {
        this.id = id;
        this.flag = false;
    }

    public Field2(int id, boolean f) {
        this.id = id;
        this.flag = f;
    }

    public int getId() {
        return id;
    }

    /**
     * Goes through DataOutputStream, so unlike writeShortLE the high byte comes first: 0x0102
     * gives 01 02.
     */
    public void writeChar(int v) {
        try {
            output.writeChar(v);
        } catch (IOException e) {
            throw new RuntimeException();
        }
    }

    public void writeByte(int v) {
        try {
            output.writeByte(v);
        } catch (Exception _ex) {
            throw new RuntimeException();
        }
    }

    /**
     * Same as writeShortLE, so only the low 16 bits survive: 70000 (0x11170) is written as 70 11.
     */
    public void writeShort(int v) {
        writeShortLE(v);
    }

    //发送LongInt
    public void writeInt(int v) {
        writeFourBytes(v);
    }

    /**
     * Picks the element width for the Auto writers from the given maximum alone: 100 gives 1, 200
     * gives 2, 40000 gives 4.
     */
    private int widthOf(int maxVal) {
        if (maxVal >= -128 && maxVal <= 127) return 1;
        else if (maxVal >= -32768 && maxVal <= 32767) return 2;
        return 4;
    }

    //发送8字节长整型，低字节在前
    public void writeLong(long v) {
        try {
            // Low byte first: 0x0102 is written as 02 01 followed by six zero bytes.
            output.write((int) ((v >>> 0) & 0xFF)); //intel ordering
            output.write((int) ((v >>> 8) & 0xFF));
            output.write((int) ((v >>> 16) & 0xFF));
            output.write((int) ((v >>> 24) & 0xFF));
            output.write((int) ((v >>> 32) & 0xFF));
            output.write((int) ((v >>> 40) & 0xFF));
            output.write((int) ((v >>> 48) & 0xFF));
            output.write((int) ((v >>> 56) & 0xFF));
        } catch (Exception _ex) {
            throw new RuntimeException();
        }
    }

    //发送字符串
    public void writeShortPrefixedString(String s) {
        try {
            // The prefix counts UTF-8 bytes, not characters: "ab" gives 02 00 61 62, while a
            // single CJK character takes three bytes and gets a prefix of 3.
            byte[] bytes = s.getBytes("UTF-8");
            int size = bytes.length;
            writeShort(size);
            output.write(bytes);
        } catch (Exception _ex) {
        }
    }

    //发送字符串
    public void writeShortPrefixedStringVector(Vector v) {
        int n = v.size();
        // The count is the number of elements; each element then carries its own byte-length
        // prefix.
        writeShort(n);
        for (int i = 0; i < n; i++) {
            //因原方法已经插入过sizeof(short)的长度信息
            writeShortPrefixedString((String) v.elementAt(i));
        }
    }

    /**
     * Same layout as writeShortPrefixedStringVector, with the count first but the elements written
     * from last to first.
     */
    public void writeShortPrefixedStringVectorReversed(Vector v) {
        int n = v.size();
        writeShort(n);
        for (int i = n - 1; i >= 0; i--) {
            //因原方法已经插入过sizeof(short)的长度信息
            writeShortPrefixedString((String) v.elementAt(i));
        }
    }

    //发送字符串
    public void writeString(String s) {
        try {
            // Raw UTF-8 bytes with no length prefix or terminator.
            byte[] bytes = s.getBytes("UTF-8");
            output.write(bytes);
        } catch (Exception _ex) {
        }
    }

    //发送字符串
    public void writeStringVectorRange(Vector v, int from, int count) {
        // A range running past the end is clamped. With 10 elements, from = 8 and count = 5 writes a
        // count of 2, then elements 8 and 9.
        int n = v.size();
        if (from + count > n) count = n - from;
        writeShort(count);
        for (int i = from; i < from + count; i++) {
            //因原方法已经插入过sizeof(short)的长度信息
            writeShortPrefixedString((String) v.elementAt(i));
        }
    }

    //发送布尔值
    public void writeBoolean(boolean val) {
        try {
            output.writeBoolean(val);
        } catch (Exception _ex) {
            throw new RuntimeException();
        }
    }

    /**
     * The prefix is a 4-byte little-endian length, unlike the 2-byte one in
     * writeShortPrefixedChars: a 3-byte array gives 03 00 00 00 and then the bytes.
     */
    public void writeByteArray(byte[] ba) {
        writeInt(ba.length);
        for (int i = 0; i < ba.length; i++) writeByte(ba[i]);
    }

    public void writeShortPrefixedChars(byte[] ba) {
        writeShort(ba.length);
        for (int i = 0; i < ba.length; i++) writeByte(ba[i]);
    }

    public void writeShortIntArray(int[] a) {
        writeShort(a.length);
        for (int i = 0; i < a.length; i++) writeShortLE(a[i]);
    }

    public void writeFourByteIntArray(int[] a) {
        writeShort(a.length);
        for (int i = 0; i < a.length; i++) writeFourBytes(a[i]);
    }

    /**
     * Row count, then only for a non-empty matrix the column count of row 0 and every cell row by
     * row. Each row needs at least a[0].length entries or an ArrayIndexOutOfBoundsException is
     * thrown, and longer rows are cut to that width. An empty matrix is just 00 00.
     */
    public void writeFourByteIntMatrix(int[][] a) {
        writeShort(a.length);
        if (a.length > 0) {
            writeShort(a[0].length);
            for (int r = 0; r < a.length; r++) {
                for (int c = 0; c < a[0].length; c++) {
                    writeFourBytes(a[r][c]);
                }
            }
        }
    }

    //发送整型小字节类型
    public void writeSmallIntArray(int[] a) {
        writeShort(a.length);
        for (int i = 0; i < a.length; i++) writeByte(a[i]);
    }

    /**
     * Writes a 1-byte width marker, then the array at that width: with maxval 300 the marker is 2
     * and each element takes two bytes. Elements wider than the chosen width keep only their low
     * bytes.
     */
    public void writeIntArrayAuto(int[] a, int maxval) {
        int size = widthOf(maxval);
        writeByte(size);
        if (size == 1) {
            writeSmallIntArray(a);
        } else if (size == 2) {
            writeShortIntArray(a);
        } else {
            writeFourByteIntArray(a);
        }
    }

    public void writeSmallIntMatrix(int[][] a) {
        writeShort(a.length);
        if (a.length > 0) {
            writeShort(a[0].length);
            for (int r = 0; r < a.length; r++) {
                for (int c = 0; c < a[0].length; c++) {
                    writeByte(a[r][c]);
                }
            }
        }
    }

    /**
     * Matrix form of writeIntArrayAuto: the width marker, then the row count, column count and
     * cells at that width.
     */
    public void writeIntMatrixAuto(int[][] a, int maxval) {
        int size = widthOf(maxval);
        writeByte(size);
        if (size == 1) {
            writeSmallIntMatrix(a);
        } else if (size == 2) {
            writeShortIntMatrix(a);
        } else {
            writeFourByteIntMatrix(a);
        }
    }

    public void writeStringArray(String[] a) {
        writeShort(a.length);
        for (int i = 0; i < a.length; i++) writeShortPrefixedString(a[i]);
    }

    public void writeBooleanArray(boolean[] a) {
        writeShort(a.length);
        for (int i = 0; i < a.length; i++) writeBoolean(a[i]);
    }

    /**
     * Each row goes through writeStringArray with its own count, so rows may differ in length,
     * unlike the int and boolean matrices.
     */
    public void writeStringMatrix(String[][] a) {
        writeShort(a.length);
        for (int i = 0; i < a.length; i++) writeStringArray(a[i]);
    }

    public void writeBooleanMatrix(boolean[][] a) {
        writeShort(a.length);
        if (a.length > 0) {
            writeShort(a[0].length);
            for (int r = 0; r < a.length; r++) {
                for (int c = 0; c < a[0].length; c++) {
                    writeBoolean(a[r][c]);
                }
            }
        }
    }

    /**
     * Low 16 bits, low byte first: 0x1234 becomes 34 12, and -1 becomes FF FF.
     */
    public void writeShortLE(int v) { //intel ordering
        try {
            output.write((v >>> 0) & 0xFF);
            output.write((v >>> 8) & 0xFF);
        } catch (Exception _ex) {
            throw new RuntimeException();
        }
    }

    public void writeShortIntMatrix(int[][] a) {
        writeShort(a.length);
        if (a.length > 0) {
            writeShort(a[0].length);
            for (int r = 0; r < a.length; r++) {
                for (int c = 0; c < a[0].length; c++) {
                    writeShortLE(a[r][c]);
                }
            }
        }
    }

    /**
     * Four bytes, low byte first: 258 (0x102) becomes 02 01 00 00.
     */
    public void writeFourBytes(int v) {
        try {
            output.write((v >>> 0) & 0xFF); //intel ordering
            output.write((v >>> 8) & 0xFF);
            output.write((v >>> 16) & 0xFF);
            output.write((v >>> 24) & 0xFF);
        } catch (Exception _ex) {
            throw new RuntimeException();
        }
    }

    /**
     * Packet calls this while framing, so the content must be complete before the packet is
     * constructed.
     */
    public byte[] toByteArray() {
        return buffer.toByteArray();
    }

    /**
     * After this both streams are null, and any later write or toByteArray throws
     * NullPointerException.
     */
    public void close() {
        try {
            if (output != null) {
                output.close();
            }
            if (buffer != null) {
                buffer.close();
            }
            output = null;
            buffer = null;
        } catch (IOException e) {
        }
    }
}
