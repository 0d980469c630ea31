/*
 * Frames outgoing request data into the layout '{' field ':' field ... '}', where each field is
 * its 2-byte little-endian id, a type byte, a charset byte, a 2-byte little-endian length and the
 * Field2 content. The Field2-based constructors first add shared fields from GlobalState: field
 * 2925 with startTime when that is nonzero, and fields 2946 and 2952 with menuIndex and menuSub
 * when the type is 1000 or more. The other constructors build an empty frame, only record a name
 * and index, or wrap bytes that are already encoded. Callers read the result through getData,
 * getType and getMode.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 通讯协议请求数据包
 */
public class Packet {
    private int type = 0;
    /**
     * Starts at the same value as Response.DEFAULT_MARK.
     */
    private int code = -1369;
    private byte[] data = null;
    private int index;
    private String name;
    /**
     * Takes the charset argument in the three-argument Field2 constructor, 3 in the name-and-index
     * constructor and the given value when wrapping encoded data; the other constructors leave it
     * 0.
     */
    private int mode = 0;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 构造不含域的空数据包
     *
     * @param type int 协议类型
     */
    public Packet(int type) {
        // The frame is '{', six zero bytes, '}': the zeros have the shape of one field header with
        // id 0, type 0, charset 0 and length 0, and Response.parseFields stores no field whose id
        // is 0.
        this.type = type;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            buffer.write('{');
            buffer.write(0);
            buffer.write(0);
            buffer.write(0);
            buffer.write(0);
            buffer.write(0);
            buffer.write(0);
            buffer.write('}');
        } catch (Exception _ex) {
        }
        data = buffer.toByteArray();
        try {
            buffer.close();
        } catch (IOException e) {
        }
    }

    /**
     * 由单个域构造数据包，按协议类型附加公共域
     *
     * @param field2 Field2
     * @param type   int
     */
    public Packet(Field2 field2, int type) {
        data = null;
        int charset = 0;
        Field2[] fields = null;
        // Type 100 sends the field alone. For type 1000 with startTime nonzero the order becomes
        // 2925, the given field, 2946, 2952, which is four fields and three ':' separators; with
        // startTime 0 the same type gives the given field, 2946, 2952.
        if (type == 100) {
            fields = new Field2[1];
            fields[0] = field2;

        } else {
            if (GlobalState.startTime != 0) {
                if (type >= 1000) {
                    //指定了启动时间
                    fields = new Field2[4];
                    fields[0] = new Field2(2925);
                    fields[0].writeLong(GlobalState.startTime);
                    fields[1] = field2;
                    fields[2] = new Field2(2946);
                    fields[2].writeFourBytes(GlobalState.menuIndex);
                    fields[3] = new Field2(2952);
                    fields[3].writeFourBytes(GlobalState.menuSub);
                } else {
                    fields = new Field2[2];
                    fields[0] = new Field2(2925);
                    fields[0].writeLong(GlobalState.startTime);
                    fields[1] = field2;
                }
            } else {
                if (type >= 1000) {
                    fields = new Field2[3];
                    fields[0] = field2;
                    fields[1] = new Field2(2946);
                    fields[1].writeFourBytes(GlobalState.menuIndex);
                    fields[2] = new Field2(2952);
                    fields[2].writeFourBytes(GlobalState.menuSub);
                } else {
                    fields = new Field2[1];
                    fields[0] = field2;
                }
            }
        }

        this.type = type;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            buffer.write('{');
            //每个域：2字节ID、1字节类型、1字节字符集、2字节长度、域内容
            for (int i = 0; i < fields.length; i++) {
                buffer.write((fields[i].getId() >> 0) & 0xFF);
                buffer.write((fields[i].getId() >> 8) & 0xFF);

                // Type byte: 2 for fields 2942, 2944, 2933 and 2951, 4 for 2956, otherwise 0.
                // Response keeps this byte for each id, and getField decodes only when it is 2.
                if ((fields[i].getId() == 2942) ||
                    (fields[i].getId() == 2944) ||
                    (fields[i].getId() == 2933) ||
                    (fields[i].getId() == 2951)) {
                    buffer.write(2);
                } else if (fields[i].getId() == 2956) {
                    buffer.write(4);
                } else {
                    buffer.write(0);
                }
                buffer.write(charset); //charset
                // Only the low 16 bits of the content length are written, so 70000 bytes of
                // content would be declared as 4464 (0x1170).
                buffer.write((fields[i].toByteArray().length >> 0) & 0xFF);
                buffer.write((fields[i].toByteArray().length >> 8) & 0xFF);
                buffer.write(fields[i].toByteArray());
                // The ':' goes only between fields, so a one-field packet is '{', the header, the
                // content and '}'.
                if (i < (fields.length - 1)) {
                    buffer.write(':');
                }
            }
            buffer.write('}');
        } catch (Exception _ex) {
        }

        data = buffer.toByteArray();

        try {
            buffer.close();
        } catch (IOException e) {
        }
    }

    /**
     * 由单个域构造数据包，按协议类型附加公共域
     *
     * @param field2  Field2
     * @param type    int
     * @param charset int
     */
    public Packet(Field2 field2, int type, int charset) {
        data = null;
        Field2[] fields = null;
        if (type == 100) {
            fields = new Field2[1];
            fields[0] = field2;

        } else {
            if (GlobalState.startTime != 0) {
                if (type >= 1000) {
                    // Unlike the two-argument constructor, type 3000 with a nonzero startTime
                    // sends the field alone; with startTime 0 it still gets 2946 and 2952 like any
                    // type of 1000 or more.
                    if(type == 3000) {
                        fields = new Field2[1];
                        fields[0] = field2;
                    }else {
                        //指定了启动时间
                        fields = new Field2[4];
                        fields[0] = new Field2(2925);
                        fields[0].writeLong(GlobalState.startTime);
                        fields[1] = field2;
                        fields[2] = new Field2(2946);
                        fields[2].writeFourBytes(GlobalState.menuIndex);
                        fields[3] = new Field2(2952);
                        fields[3].writeFourBytes(GlobalState.menuSub);
                    }
                } else {
                    fields = new Field2[2];
                    fields[0] = new Field2(2925);
                    fields[0].writeLong(GlobalState.startTime);
                    fields[1] = field2;
                }
            } else {
                if (type >= 1000) {
                    fields = new Field2[3];
                    fields[0] = field2;
                    fields[1] = new Field2(2946);
                    fields[1].writeFourBytes(GlobalState.menuIndex);
                    fields[2] = new Field2(2952);
                    fields[2].writeFourBytes(GlobalState.menuSub);
                } else {
                    fields = new Field2[1];
                    fields[0] = field2;
                }
            }
        }

        // The charset argument is kept only as mode; each header's charset byte is written as 0.
        this.mode = charset;
        this.type = type;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            buffer.write('{');
            for (int i = 0; i < fields.length; i++) {
                buffer.write((fields[i].getId() >> 0) & 0xFF);
                buffer.write((fields[i].getId() >> 8) & 0xFF);

                if ((fields[i].getId() == 2942) ||
                    (fields[i].getId() == 2944) ||
                    (fields[i].getId() == 2933) ||
                    (fields[i].getId() == 2951)) {
                    buffer.write(2);
                } else if (fields[i].getId() == 2956) {
                    buffer.write(4);
                } else {
                    buffer.write(0);
                }
                buffer.write(0); //charset
                buffer.write((fields[i].toByteArray().length >> 0) & 0xFF);
                buffer.write((fields[i].toByteArray().length >> 8) & 0xFF);
                buffer.write(fields[i].toByteArray());
                if (i < (fields.length - 1)) {
                    buffer.write(':');
                }
            }
            buffer.write('}');
        } catch (Exception _ex) {
        }

        data = buffer.toByteArray();

        try {
            buffer.close();
        } catch (IOException e) {
        }
    }

    /**
     * 只记录名称和序号的数据包，不生成数据
     *
     * @param comName String
     * @param idx     Int
     * @param charset Int
     */
    public Packet(String comName, int idx, int charset) {
        data = null;
        // No frame is built here: data stays null, mode is 3, and the third argument is stored as
        // type.
        this.mode = 3;
        this.name = comName;
        this.index = idx;
        this.type = charset;
    }

    /**
     * 由多个域构造数据包，按协议类型附加公共域
     *
     * @param f    Field2[]
     * @param type int
     */
    public Packet(Field2[] f, int type) {
        int charset = 0;
        data = null;
        Field2[] fields = null;

        // There is no type-100 case here; the shared fields depend only on startTime and on
        // whether the type is 1000 or more, and the given fields keep their order.
        if (GlobalState.startTime != 0) {
            if (type >= 1000) {
                fields = new Field2[f.length + 3];
                fields[0] = new Field2(2925);
                fields[0].writeLong(GlobalState.startTime);
                for (int i = 0; i < f.length; i++) {
                    fields[i + 1] = f[i];
                }
                // The two trailing fields land with 2952 before 2946, the reverse of the
                // single-field constructors: for two given fields, type 1000 and startTime set,
                // the order is 2925, f[0], f[1], 2952, 2946.
                fields[fields.length - 1] = new Field2(2946);
                fields[fields.length - 1].writeFourBytes(GlobalState.menuIndex);
                fields[fields.length - 2] = new Field2(2952);
                fields[fields.length - 2].writeFourBytes(GlobalState.menuSub);
            } else {
                fields = new Field2[f.length + 1];
                fields[0] = new Field2(2925);
                fields[0].writeLong(GlobalState.startTime);
                for (int i = 0; i < f.length; i++) {
                    fields[i + 1] = f[i];
                }
            }
        } else {
            if (type >= 1000) {
                fields = new Field2[f.length + 2];
                for (int i = 0; i < f.length; i++) {
                    fields[i] = f[i];
                }
                fields[fields.length - 1] = new Field2(2946);
                fields[fields.length - 1].writeFourBytes(GlobalState.menuIndex);
                fields[fields.length - 2] = new Field2(2952);
                fields[fields.length - 2].writeFourBytes(GlobalState.menuSub);
            } else {
                fields = new Field2[f.length];
                for (int i = 0; i < f.length; i++) {
                    fields[i] = f[i];
                }
            }
        }

        this.type = type;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            buffer.write('{');
            for (int i = 0; i < fields.length; i++) {
                buffer.write((fields[i].getId() >> 0) & 0xFF);
                buffer.write((fields[i].getId() >> 8) & 0xFF);

                if ((fields[i].getId() == 2942) ||
                    (fields[i].getId() == 2944) ||
                    (fields[i].getId() == 2933) ||
                    (fields[i].getId() == 2951)) {
                    buffer.write(2);
                } else if (fields[i].getId() == 2956) {
                    buffer.write(4);
                } else {
                    buffer.write(0);
                }
                buffer.write(charset);
                buffer.write((fields[i].toByteArray().length >> 0) & 0xFF);
                buffer.write((fields[i].toByteArray().length >> 8) & 0xFF);
                buffer.write(fields[i].toByteArray());
                if (i < (fields.length - 1)) {
                    buffer.write(':');
                }
            }
            buffer.write('}');
        } catch (Exception _ex) {
        }

        data = buffer.toByteArray();

        try {
            buffer.close();
        } catch (IOException e) {
        }
    }

    /**
     * 由已编码的数据重建数据包，用于重定向后重发
     */
    public Packet(byte[] data, int type, int mode) {
        // Stores the given array reference as it is, without reframing, so it must already hold a
        // complete frame.
        this.data = data;
        this.type = type;
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }

    public byte[] getData() {
        return data;
    }

}
