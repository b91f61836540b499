/*
 * Downloads a URL asynchronously with OkHttp and streams the response body into a file at the
 * given path. download returns as soon as the call is enqueued, and the callback runs later on an
 * OkHttp thread. Success writes the file, while a non-success code, a missing body or a write
 * exception all route into onFailure, which only prints the stack trace. Callers get no completion
 * signal.
 */
package app.util;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 异步下载文件并写入指定路径
 **/
public class FileDownloader {
	public static void download(String url, final String filePath) {
		long startTime = System.currentTimeMillis();
		new StringBuilder("startTime=").append(startTime);
		synchronized (SyncLock.class) {
		}

		// 创建OkHttpClient对象
		OkHttpClient client = new OkHttpClient.Builder().build();
		// 创建Request对象
		Request request = new Request.Builder()
				.url(url)
				.build();
		// 建立异步请求session
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				synchronized (SyncLock.class) {
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Non-2xx responses are closed here, then reported through the same onFailure path
				// as network errors.
				if (!response.isSuccessful()) {
					response.close();
					onFailure(call, new IOException("response no success code :" + response.code()));
					return;
				}
				if (response.body() == null) {
					onFailure(call, new IOException("response no body code :" + response.code()));
					return;
				}
				BufferedSink sink = null;
				try {
					// 写入文件的缓冲 sink
					sink = Okio.buffer(Okio.sink(new File(filePath)));
					BufferedSource source = response.body().source();

					// 关闭stream时自动调用flush
					sink.writeAll(source);
					// Closing flushes the buffered bytes. The finally block closes the sink again,
					// which okio treats as a no-op once it is closed.
					sink.close();
					synchronized (SyncLock.class) {
					}
					long downloadTime = System.currentTimeMillis()-startTime;
					synchronized (SyncLock.class) {
					}

				} catch (Exception e) {
					e.printStackTrace();
					onFailure(call, new IOException("other exception ： " + e.getMessage() + ",response code :" + response.code()));
					synchronized (SyncLock.class) {
					}
				} finally {
					if (sink != null) {
						// 关闭缓存
						sink.close();
					}
				}
			}
		});
	}
}
