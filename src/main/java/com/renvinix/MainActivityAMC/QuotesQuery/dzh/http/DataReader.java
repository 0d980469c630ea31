/*
 * Decodes a mostly little-endian binary message from one DataInputStream. 2-byte counts prefix
 * UTF-8 strings, arrays and matrices, and 4-byte ints prefix long byte blocks. Scalar reads cover
 * signed and unsigned 8-, 16-, 24-, 32- and 64-bit values, plus a tag-scaled packed long.
 * Composite readers call readCount and then the scalar readers, so every call advances the shared
 * stream and callers must request fields in exactly the order they were written. End of stream is
 * handled per method: some throw RuntimeException, others return 0, null or zero-filled data. A
 * separate constructor instead parses a byte array, split by control bytes 1 to 4, into key=value
 * properties and a row-major string table.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

import com.renvinix.dialog.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

  public class DataReader
  {
    /**
     * Every read method consumes from this one stream in turn; close sets it to null, after which
     * reads cannot work.
     */
    private DataInputStream input;
    private ByteArrayInputStream byteInput;
    /**
     * properties and values are created only by the parsing constructor; with the other
     * constructors they stay null.
     */
    private Hashtable properties;
    private Vector values;
    /**
     * Carried across the recursive parseBytes calls: byte 3 sets it and byte 4 clears it.
     */
    private boolean inTable = false;
    /**
     * Fixed by the first byte 1 or byte 4 seen in a table, as the number of values collected so
     * far; later rows never change it.
     */
    private int columnCount = 0;

    public DataReader(InputStream inputStream)
    {
     this.input = new DataInputStream(inputStream);
    }

   public DataReader(byte[] byteInput)
   {
      this.byteInput=new java.io.ByteArrayInputStream(byteInput);
      this.input=new java.io.DataInputStream(this.byteInput);
      try {
          this.input.available();
      }catch (IOException e){
          JsonUtils.logException(e);
      }
   }

   /**
    * Parses the whole array at once; input stays null here, so only getProperty and getTable are
    * usable on a reader built this way.
    */
   public DataReader(byte[] byteInput,boolean isParsed)
   {
      this.properties = new Hashtable();
      this. values = new Vector();
      this.parseBytes(byteInput);
    
      Enumeration e = this.properties.keys();
      while (e.hasMoreElements())
      {
        String str=(String)e.nextElement();
        String value =(String)this.properties.get(str);
      }
      this. getTable();
  }

      // Control bytes 1-4 delimit fields: 3 opens a table section, 4 closes it;
      // outside a table, fields are parsed as key=value pairs.
      private void parseBytes(byte[] bytes)
      {
        int length = bytes.length;
        int i = 0;
        try
        {
          // Scans for the first control byte; the bytes before it, decoded as UTF-8, form one
          // field, and the rest is handled by the recursive call below, one call per field.
          for (; i < length; i++)
          {
            // Inside a table, byte 1 ends a row, and the first one fixes columnCount; an empty
            // field still adds an empty string.
            if (bytes[i] == 1)
            {
              String str = new String(bytes, 0, i, "UTF-8");
              if (this.inTable)
              {
                this.values.addElement(str);
                if (this.columnCount == 0)
                  this.columnCount = this.values.size();
              }
              else
              {
                parseKeyValue(str);
              }
              break;
            }
            // Byte 2 separates cells within a row; outside a table it acts like byte 1.
            if (bytes[i] == 2)
            {
              String str = new String(bytes, 0, i, "UTF-8");
              if (this.inTable)
                this.values.addElement(str);
              else
                parseKeyValue(str);
              break;
            }
            if (bytes[i] == 3)
            {
              this.inTable = true;
              // Text before byte 3 is the last key=value field; an empty prefix is skipped.
              if (i > 0)
                parseKeyValue(new String(bytes, 0, i, "UTF-8"));
              break;
            }
            if (bytes[i] != 4)
              continue;
            this.inTable = false;
            String lastStr = new String(bytes, 0, i, "UTF-8");
            this.values.addElement(lastStr);
            if (this.columnCount == 0)
              this.columnCount = this.values.size();
            break;
          }
          // No control byte remains, so the whole remainder is one key=value field.
          if (i == length) parseKeyValue(new String(bytes, 0, i, "UTF-8"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // Recurses on the bytes after the delimiter; parsing stops when the delimiter was the last
        // byte or none was found (i == length makes this -1). Example: a=1,3,x,2,y,1,p,2,q,4
        // yields property a=1 and values x,y,p,q with columnCount 2.
        if (length - i - 1 > 0)
        {
          byte[] result = new byte[length - i - 1];
          System.arraycopy(bytes, i + 1, result, 0, length - i - 1);
          parseBytes(result);
        }
      }

    private void parseKeyValue(String s)
    {
    	// Splits at the first '=', so values may contain '='; text without '=' is dropped, and a
    	// repeated key keeps its last value.
    	int i = s.indexOf("=");
        if (i >= 0)
        {
        	String s1 = s.substring(0, i);
        	String s2 = s.substring(i + 1, s.length());
          this. properties.put(s1, s2);
        }
    }


    public String readString()
    {
      String data=null;
      try
      {
        // The length is a 2-byte count, so a string holds at most 65535 bytes; a stream ending
        // inside the length throws RuntimeException, while one ending inside the text makes this
        // return null.
        byte[] bStr=new byte[readCount()];
        this.input.readFully(bStr);
        data=new String(bStr,"UTF-8");
       }
      catch(IOException io){}
      return data;
    }

    public String[] readStringArray()
    {
      int len=this.readCount();
      String[] rst=new String[len];
      for(int i=0;i<rst.length;i++)
        rst[i]=this.readString();
      return rst;
    }
    public String[][] readStringMatrix()
    {
       // Each row carries its own count, so rows may differ in length, unlike the numeric matrices
       // with one shared column count.
       int len=this.readCount();
       String[][] rst=new String[len][];
       for(int i=0;i<rst.length;i++)
         rst[i]=this.readStringArray();
       return rst;
    }

    public byte[] readIntBytes()
    {
       // The length is a 4-byte little-endian int; zero or negative gives an empty array.
       int count=this.readLength();
       if(count<=0)
         return new byte[0];

       // Reads in chunks of at most 8192 bytes rather than allocating count bytes up front; an
       // early end of stream throws RuntimeException.
       int chunk=Math.min(count, 8192);
       ByteArrayOutputStream byteData=new ByteArrayOutputStream(chunk);
       byte[] buffer=new byte[chunk];
       int bytesRead=0;
       final long start = System.currentTimeMillis();
       try{
         while (bytesRead < count) {
           int ret = this.input.read(buffer, 0, Math.min(buffer.length, count - bytesRead));
           if (ret == -1)
             throw new IOException();
           byteData.write(buffer, 0, ret);
           bytesRead += ret;
       }

       }
       catch (IOException e) { throw new RuntimeException(); }
       return byteData.toByteArray();
    }

   public byte[] readShortBytes()
   {
     // The length is a 2-byte count; if the stream ends early the IOException is swallowed and the
     // unread tail of the array stays zero.
     int count = readCount();

     byte[] byteData = new byte[count];
     if (byteData.length == 0)
       return byteData;

     int bytesRead = 0;

     long start = System.currentTimeMillis();
     try {
       while (bytesRead < byteData.length) {
         int ret = this.input.read(byteData, bytesRead, byteData.length - bytesRead);
         if (ret == -1)
           throw new IOException();
         bytesRead += ret;
       }
     } catch (IOException e) {
     }
     return byteData;
   }

   public byte[] readRemainingBytes()
   {
     try
     {
       // For a byte-array source available() is the whole rest, but for other streams it is only
       // an estimate; any read failure returns null.
       int len = this.input.available();
       byte[] result = new byte[len];
       for (int i = 0; i < len; i++)
         result[i] = this.input.readByte();
       return result;
     }
     catch (IOException e) {
     }
     return null;
   }
    public Vector readStringVector()
    {
      int len=this.readCount();
      Vector v=new Vector(len);
      for(int i=0;i<len;i++)
       v.addElement(this.readString());
      return v;
    }

    public void close()
    {
      try
      {
        if (this.input != null)
          this.input.close();
        if (this.byteInput != null)
          this.byteInput.close();
        this. input = null;
        this. byteInput = null;
      }
      catch (IOException e)
      {
      }
    }

   public String getProperty(String key)
   {
    // Returns null for a key the parsed text did not define.
    return (String)this.properties.get(key);
   }

  public byte[] readExactBytes(int count)
  {
    try{
     // Any failure, including a negative count or too few bytes, becomes a RuntimeException
     // without the cause.
     byte[] bytes = new byte[count];
     this.input.readFully(bytes);
      return bytes;
    }catch(Exception e){
      throw new RuntimeException();
    }
  }
  public String[][] getTable()
  {
    // Returns null when no table was parsed; integer division drops a trailing partial row, e.g. 5
    // values with 2 columns give a 2x2 table.
    if (this.columnCount <= 0)return null;
    int rowCount = this.values.size() / this.columnCount;String[][] table = 
      (String[][])Array.newInstance(String.class, new int[] { rowCount, this.columnCount });
    for (int i = 0; i < rowCount; i++)
    {
      for (int j = 0; j < this.columnCount; j++)
      {
        table[i][j] = ((String)this.values.elementAt(i * this.columnCount + j));
      }
    }
    return table;
  }
    public int readCount()
    {
      // Every array and matrix length in this format is this unsigned 2-byte count, 0 to 65535.
      return this.readUnsignedShort();
    }
  public byte[] readFully(int length)
  {
    // Like readShortBytes but with a caller-given length, and an early end throws RuntimeException
    // instead of leaving zeros.
    byte[] byteData = new byte[length];
    if (byteData.length == 0)
      return byteData;

    int bytesRead = 0;
    long start = System.currentTimeMillis();
    try
    {
      while (bytesRead < byteData.length) {
        int ret = this.input.read(byteData, bytesRead, byteData.length - bytesRead);
        if (ret == -1)
          throw new IOException();
        bytesRead += ret;
      }
    }
    catch (IOException e) {
      throw new RuntimeException();
    }
    return byteData;
  }

  public int  readLength()
  {
     return this.readInt();
  }

    public byte[] readBytesQuietly(int count)
    {
      // On failure the error is logged and the buffer is still returned, holding whatever arrived
      // before the failure and zeros after.
      byte[] byteData=new byte[count];
      try{
        this.input.readFully(byteData);
        return byteData;
      }
      catch(IOException e){JsonUtils.logException(e);}
      return byteData;
    }

    public int readIntFromShorts()
    {
     int rst=0;
     try{
       // End of stream throws from readUnsignedShort, since the catch here only takes IOException.
       int ch1 = this.readUnsignedShort();
       int ch2 = this.readUnsignedShort();
        if((ch1 | ch2) < 0)
	            throw new EOFException();
        // The first short is the low half: bytes 01 00 02 00 give 1 + (2<<16) = 131073, the same
        // as readInt on those bytes.
        rst=(ch1<<0)+(ch2<<16);
     }catch(IOException e){}
     return rst;
    }

     public boolean readBoolean()
     {
      try{
        // Reads one byte; any nonzero value is true.
        return this.input.readBoolean();
      }catch(Exception e){
        throw new RuntimeException();
      }
     }
    public boolean[] readBooleanArray()
    {
      int len=this.readCount();
      boolean[] rst=new boolean[len];
      for(int i=0;i<rst.length;i++)
        rst[i]=this.readBoolean();
      return rst;
    }
    public boolean[][] readBooleanMatrix()
    {
      // Row count first; only when it is nonzero does a column count shared by all rows follow,
      // then the values row by row.
      int x=this.readCount();
      if(x==0)return new boolean[0][];
      int y=this.readCount();
      boolean[][] rst=(boolean[][])Array.newInstance(boolean.class, new int[] {x,y});
      for(int i=0;i<rst.length;i++)
       for(int j=0;j<rst[0].length;j++)
        rst[i][j]=this.readBoolean();
      return rst;
    }
    public int readChar()
    {
      try{
        // Unlike the other numeric reads, DataInputStream.readChar is big-endian: bytes 00 41 give
        // 0x41.
        return this.input.readChar();
      }catch(Exception e){
        throw new RuntimeException();
      }
    }
         public int readByte()
         {
            try{
              // Signed, so byte 0xFF gives -1.
              return this.input.readByte();
            }catch(Exception e){
              throw new RuntimeException();
            }
         }
        public int[] readByteArray()
        {
          int len=this.readCount();
          int[] rst=new int[len];
          for(int i=0;i<len;i++)
          rst[i]=this.readByte();
          return rst;
        }

 public int[][] readByteMatrix()
        {
          // Same layout as readBooleanMatrix, with signed bytes.
          int x=this.readCount();
          if(x==0)return new int[0][];
          int y=this.readCount();
          int[][] rst=(int[][])Array.newInstance(int.class, new int[] {x,y});
          for(int i=0;i<rst.length;i++)
           for(int j=0;j<rst[0].length;j++)
            rst[i][j]=this.readByte();
          return rst;
        }

        public int readSignedShort()
        {
          int value = readUnsignedShort();
          // Bit 15 set means negative: 0xFFFE gives (65533 ^ 0xFFFF) = 2, negated to -2, i.e.
          // value - 65536.
          if(value>>15 !=0)
          value=(((value-1)^0xffff)&0xffff)*-1;
          return value;
        }

        public int readUnsignedShort()
        {
          int rst=0;
          try{
            // Low byte first: bytes 34 12 give 0x1234; end of stream becomes RuntimeException.
            int ch1 = this.input.read();
            int ch2 = this.input.read();
            if((ch1 | ch2) < 0)
            throw new EOFException();
            rst = ((ch1<<0)+(ch2<<8));

          }catch (IOException e){ throw new RuntimeException(); }
           return rst;
        }
        public int readSignedInt()
        { int value=readInt();
          // readInt already returns a signed int; for a negative value this computes
          // -(~(value-1)), which is the value itself, e.g. -2 gives ~(-3) = 2, then -2.
          if(value>>31 !=0)
          value=(((value-1)^0xffffffff)&0xffffffff)*-1;
          return value;
        }
      public int readInt24()
        {
          int value=0;
          try{
            int ch1 = this.input.read();
            int ch2 = this.input.read();
            int ch3 = this.input.read();
            if ((ch1 | ch2 | ch3) < 0)
              throw new EOFException();
              // Sign-extends from bit 23: FF FF FF is 0xFFFFFF, then (0xFFFFFE ^ 0xFFFFFF) = 1,
              // negated to -1; an early end returns 0 because the EOFException is caught.
              value=((ch1 << 0)+(ch2 << 8)+(ch3 << 16));
              if(value>>23 !=0)
               {

                value=(((value-1)^0xffffff)&0xffffff)*-1;

               }
            }catch(IOException e){}
             return value;
        }

                public int[] readShortArray()
                {
                  // Elements are unsigned, 0 to 65535.
                  int len=this.readCount();
                  int[] rst=new int[len];
                  for(int i=0;i<len;i++)
                    rst[i]=this.readUnsignedShort();
                  return rst;
                }

              public int[][] readShortMatrix()
             {
              // Same layout as readBooleanMatrix, with unsigned shorts.
              int x=this.readCount();
              if(x==0)return new int[0][];
              int y=this.readCount();
              int[][] rst=(int[][])Array.newInstance(int.class, new int[] {x,y});
             for(int i=0;i<rst.length;i++)
                for(int j=0;j<rst[0].length;j++)
                   rst[i][j]=this.readUnsignedShort();
             return rst;
              }
                public int readInt()
                  {
                    int rst=0;
                    try{
                    int ch1 = this.input.read();
                    int ch2 = this.input.read();
                    int ch3 = this.input.read();
                    int ch4 = this.input.read();
                    if ((ch1 | ch2 | ch3 | ch4) < 0) {
                        throw new EOFException();
                    }
                    // Bytes 01 02 03 04 give 0x04030201; a last byte of 0x80 or more yields a
                    // negative int; end of stream throws RuntimeException.
                    rst = ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
                    }catch(IOException e){ throw new RuntimeException(); }
                    return rst;
                  }

             // The top two bits of the last byte select an extra scale shift (4, 8 or 12 bits).
             public long readPackedLong()
              {
                long rst=0;
                int ch1=0;
                int ch2=0;
                int ch3=0;
                int ch4=0;
                try{
                  ch1 = this.input.read();
                  ch2 = this.input.read();
                  ch3 = this.input.read();
                  ch4 = this.input.read();
                  if((ch1 | ch2 | ch3 | ch4) < 0)
                    throw new EOFException();
                 // For a nonzero tag, shifting left by 2 and then >>> 2 drops the two tag bits,
                 // leaving a 30-bit magnitude that is then multiplied by 16, 256 or 4096: bytes 01
                 // 00 00 40 give 16, and 01 00 00 C0 give 4096. Tag 00 returns the plain 32-bit
                 // value, and an early end returns 0.
                 if((ch4 & 0xC0)==0x40)
                { ch1=((ch1<<2)+(ch2<<10)+(ch3<<18)+(ch4<<26))>>>2;
                   rst=(((long)ch1<<4)&0xffffffffffffffffl);
                } else if((ch4 & 0xC0)==0x80)
                 { ch1=((ch1<<2)+(ch2<<10)+(ch3<<18)+(ch4<<26))>>>2;
                   rst=(((long)ch1<<8)&0xffffffffffffffffl);
                 }
                else  if((ch4 & 0xC0)==0xC0)
                  {  ch1=((ch1<<2)+(ch2<<10)+(ch3<<18)+(ch4<<26))>>>2;
                     rst=(((long)ch1<<12)&0xffffffffffffffffl);
                  } else
                {  rst=((ch1<<0)+(ch2<<8)+(ch3<<16)+(ch4<<24)&0xffffffffffffffffl);

                }}catch(IOException e){}
              return rst;
             }



           public int readInt24Masked()
           {
             int value=0;
             try{
             int ch1 = this.input.read();
             int ch2 = this.input.read();
             int ch3 = this.input.read();
             if ((ch1 | ch2 | ch3) < 0)
               throw new RuntimeException();
             value=(((ch1)<<0)&(0xFF)|((ch2 << 8)&(0xff00)|((ch3<<16)&0xff0000)));

             // Same result as readInt24 via two's complement: 0xFFFFFE gives (1 + 1), negated to
             // -2. Here an early end throws RuntimeException, which the IOException catch does not
             // stop.
             if((ch3&0x80)!=0)
              {
                 value=((~value&0xffffff)+1)*-1;
              }
          }catch(IOException e){}
             return value;
            }

     public int readUnsignedInt24()
        {
          int value=0;
          try{

          int ch1 = this.input.read();
          int ch2 = this.input.read();
          int ch3 = this.input.read();
          if ((ch1 | ch2 | ch3) < 0)
          throw new EOFException();
          // Range 0 to 16777215; an early end returns 0.
          value=((ch1 << 0)+(ch2 << 8)+(ch3 << 16))&0xffffff;

            }catch(IOException e){}

        return value;
        }
               public int[] readIntArray()
              {
                int len=this.readCount();
                int[] rst=new int[len];
                for(int i=0;i<len;i++)
                   rst[i]=this.readInt();
                return rst;
              }
        public int[][] readIntMatrix()
        {
          // Same layout as readBooleanMatrix, with 4-byte ints.
          int x=this.readCount();
          if(x==0)return new int[0][];
          int y=this.readCount();
          int[][] rst=(int[][])Array.newInstance(int.class, new int[] {x,y});
          for(int i=0;i<rst.length;i++)
           for(int j=0;j<rst[0].length;j++)
            rst[i][j]=this.readInt();
          return rst;
       }
              public int[] readTypedIntArray()
              {int len=this.readByte();
                if(len==1) return this.readByteArray();
                else if(len==2)return this.readShortArray();
                else   return this.readIntArray();
              }
              public int[][] readTypedIntMatrix()
              {
                 // Same width tag as readTypedIntArray, selecting a matrix reader.
                 int len=this.readByte();
                 if(len==1) return this.readByteMatrix();
                 else if(len==2)return this.readShortMatrix();
                 else    return this.readIntMatrix();
              }
              public long readLong()
              {
               long rst=0;
               try{
                 long ch1 = this.input.read();
                 long ch2 = this.input.read();
                 long ch3 = this.input.read();
                 long ch4 = this.input.read();
                 long ch5 = this.input.read();
                 long ch6 = this.input.read();
                 long ch7 = this.input.read();
                 long ch8 = this.input.read();
                 if ((ch1|ch2|ch3|ch4|ch5|ch6|ch7|ch8) < 0)
                 throw new EOFException();

                 // Eight bytes, low byte first; holding each byte as a long keeps ch8 << 56 from
                 // wrapping as it would in int arithmetic. An early end returns 0.
                 rst=((ch1 << 0)+(ch2 << 8)+(ch3 << 16)+(ch4 << 24)+(ch5 << 32)+(ch6 << 40)+(ch7 << 48)+(ch8 << 56))&0xffffffffffffffffl;
              }catch(IOException e){}
             return rst;
              }
  }
