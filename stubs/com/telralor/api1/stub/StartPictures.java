/*
 * Stand-in for the main back end (service Api1): the start picture it names (getStartPics in Misc)
 * and the file server the app downloads it and the stored files (uploaded heads) from. The picture
 * is a plain made-up placeholder (one colour, drawn here as a PNG) served over HTTP on this
 * machine's loopback, on a port the system picks when the first address is named.
 */
package com.telralor.api1.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

final class StartPictures
{
	/** 启动图的版本：客户端已有这一版时不再下发 */
	static final String VERSION = "1";
	private static HttpServer server;
	private static boolean serving;

	private StartPictures()
	{
	}

	/** 启动图地址（按客户端要的尺寸），首次调用时启动文件服务 */
	static synchronized String url(int width, int height) throws IOException
	{
		start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/startpics/start_" + width + "x" + height + ".png";
	}

	/** 存下的文件（如上传的头像）的下载地址，首次调用时启动文件服务 */
	static synchronized String fileUrl(final Store store, String name) throws IOException
	{
		start();
		if (!serving)
		{
			server.createContext("/files/", new HttpHandler()
			{
				@Override
				public void handle(HttpExchange exchange) throws IOException
				{
					byte[] file;
					synchronized (store)
					{
						file = store.files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
					}
					exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
					OutputStream out = exchange.getResponseBody();
					if (file != null)
					{
						out.write(file);
					}
					out.close();
				}
			});
			serving = true;
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
	}

	private static void start() throws IOException
	{
		if (server == null)
		{
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/startpics/", new HttpHandler()
			{
				@Override
				public void handle(HttpExchange exchange) throws IOException
				{
					String[] size = exchange.getRequestURI().getPath().replaceAll(".*/start_|\\.png$", "").split("x");
					byte[] png = png(Integer.parseInt(size[0]) / 10, Integer.parseInt(size[1]) / 10);
					exchange.getResponseHeaders().add("Content-Type", "image/png");
					exchange.sendResponseHeaders(200, png.length);
					OutputStream out = exchange.getResponseBody();
					out.write(png);
					out.close();
				}
			});
			server.start();
		}
	}

	/** 单色（浅蓝）的 PNG 图片 */
	static byte[] png(int width, int height) throws IOException
	{
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		DeflaterOutputStream pixels = new DeflaterOutputStream(raw, new Deflater());
		for (int y = 0; y < height; y++)
		{
			pixels.write(0);
			for (int x = 0; x < width; x++)
			{
				pixels.write(new byte[]{(byte) 0x4b, (byte) 0xa1, (byte) 0xff});
			}
		}
		pixels.close();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(width);
		h.writeInt(height);
		h.write(new byte[]{8, 2, 0, 0, 0});
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException
	{
		out.writeInt(data.length);
		byte[] name = type.getBytes("US-ASCII");
		out.write(name);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt((int) crc.getValue());
	}
}
