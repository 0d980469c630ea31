/*
 * Parses a received frame in the same '{' field ':' ... '}' layout that Packet writes, keeping
 * each field's content and type byte in two Hashtables keyed by the decimal string of the id, such
 * as "2942". setRequestId must come before parse, because the id decides whether the data is kept
 * raw as payload, split into fields, or ignored. getField then returns a field's content, decoding
 * it through Codec when its stored type byte is 2.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.pack.core.Codec;

import java.io.IOException;
import java.util.Hashtable;

/**
 * 通讯应答类
 */
public class Response {
    public static final int NONE = -1;
    public Hashtable fields = new Hashtable();
    /**
     * For each id, holds as a string the byte read right after the id, which Packet writes as the
     * type byte (for example "2" for field 2942).
     */
    public Hashtable lengths = new Hashtable();
    public int packetType;

    //默认结果值
    public static final int DEFAULT_MARK = -1369;

    private int sequence = -1;
    public int status;
    private int result = DEFAULT_MARK;
    private byte[] payload;
    private int requestId;
    public String errorName = null;

    public String remark = "";

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Response() {
    }

    public void parse(byte[] data) {
        // Ids 999 and 998 keep the bytes unparsed as payload. Ids 1902 and 1904 and any id above
        // 10000 leave both tables untouched. Every other id, including the default 0, is parsed
        // into fields.
        if (requestId == 999 || requestId == 998) {
            payload = data;
        } else if (requestId != 1904 &&
                   requestId != 1902 &&
                   requestId <= 10000) {
            parseFields(data, true);
        }
    }

    /**
     * Reads one field per call and recurses on the remaining bytes with f false, so only the first
     * call scans for '{'; this call also consumes the ':' before the next field. On any
     * IOException the message is logged and the fields already stored are kept.
     */
    public void parseFields(byte[] data, boolean f) {
        // 处理接收到的数据包
        DataReader reader = new DataReader(data);
        boolean bOpen = f; //是否需要先读取起始符或分隔符

        try {
            // Skips bytes until '{' or ':'; a -1 from readByte is treated as end of data.
            while (bOpen) {
                //读取起始符或分隔符
                int ch = reader.readByte();
                if (ch == -1)throw new IOException(" DATA");
                if (ch == '{' || ch == ':') break;
            }

            //读取形如02 00的域名ID
            int id = reader.readUnsignedShort();
            //读取域类型
            int length = reader.readByte();
            //跳过字符集字节
            reader.readByte();

            //获取域内容信息
            byte[] entity;
            // Field 2956 has a 4-byte length before its content; every other id has a 2-byte
            // length.
            if (id == 2956) {
                entity = reader.readIntBytes(); //获取4字节长度的域内容信息
            } else {
                entity = reader.readShortBytes();
            }

            byte c = (byte) reader.readByte();

            if (c == '}') {
                //如果后为'}'，则跳出
                if (id != 0) {
                    // A repeated id replaces the earlier entry in both tables.
                    fields.put(String.valueOf(id), entity);
                    lengths.put(String.valueOf(id), String.valueOf(length));
                }
                return;
            } else if (c != ':') {
                //如果后继为不是':'，报异常
                throw new IOException("BAD DATA");
            }

            if (id != 0) {
                fields.put(String.valueOf(id), entity);
                lengths.put(String.valueOf(id), String.valueOf(length));
            }

            //如果有多个域：读取该其他域名信息
            byte[] next = reader.readRemainingBytes();
            parseFields(next, false);
        } catch (IOException e) {
            Logger.log(e.toString());
        }
    }

    public int getPacketType() {
        return packetType;
    }

    public void setRequestId(int id) {
        this.requestId = id;
    }

    public int getStatus() {
        return status;
    }

    public void setSequence(int seq) {
        this.sequence = seq;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * A missing id yields null, because getLength then returns 0 and no decoding runs. Type 2
     * leads to decoding only for 2942, 2944 and 2933, so 2951 is returned as received, and an
     * exception while decoding yields null.
     */
    public byte[] getField(int id) {
        byte[] bta = (byte[]) fields.get(Integer.toString(id));// 返回域数据
        //判断编码类型
        int len = getLength(id);
        try {
            if (len == 2) {
                if (id == 2942) {
                    bta = Codec.decodeTag2942(bta);
                } else if (id == 2944) {
                    bta = Codec.decodeTag2944(bta);
                } else if (id == 2933) {
                    bta = Codec.decodeTag2933(bta);
                }
            }
        } catch (Exception e) {
            bta = null;
        }
        return bta;
    }

    public int getSequence() {
        return sequence;
    }

    public int getLength(int id) {
        String len = (String) lengths.get(Integer.toString(id));
        if (len == null) {
            return 0;
        }

        return Integer.parseInt(len);
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getFieldCount() {
        return fields.size();
    }
}
