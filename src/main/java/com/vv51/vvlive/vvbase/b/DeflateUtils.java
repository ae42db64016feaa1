/*
 * Compresses a byte array with a default zlib Deflater, draining its output through a 1 KB buffer
 * until the deflater reports it is finished.
 */
package com.vv51.vvlive.vvbase.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public abstract class DeflateUtils
{
	public static byte[]  compress(byte[] rawData)
    {
        Deflater deflater = new Deflater();//创建压缩器

        deflater.reset();//将压缩器重置，重复使用压缩器

        deflater.setInput(rawData);//设置输入数据

        deflater.finish();//设置当前数据压缩结束，压缩完后还要调用deflate()取完最后压缩完的数据

        ByteArrayOutputStream bos = new ByteArrayOutputStream(rawData.length);//输出流，存放压缩后的数据

        try
        {
        	int n = 0;//记录每次deflate()压缩的数据量

            byte[] buf = new byte[1024];

            while (!deflater.finished())//完成后返回true
            {
                n = deflater.deflate(buf);//压缩完数据后，返回压缩数据量

                bos.write(buf, 0, n);// 输出到指定的输出流
            }

            // rawData is replaced only after all output is collected; if an exception occurs
            // first, the uncompressed input is returned unchanged.
            rawData = bos.toByteArray();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                bos.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        deflater.end();

        return rawData;
    }
}
