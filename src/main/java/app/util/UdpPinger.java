/*
 * Measures UDP round-trip latency to a host and port by sending a 6-byte request and waiting for a
 * 12-byte reply whose bytes 9 to 11 echo request bytes 3 to 5. Both methods return a three-slot
 * array. Slot 0 is 1 once the send succeeded, slot 1 is 1 when the matching reply came from the
 * target address, and slot 2 holds elapsed milliseconds, or TIMEOUT_MS on any failure. probe fills
 * the echoed bytes randomly, while probeWithPayload derives them from a port type. Both block the
 * calling thread.
 */
package app.util;

import com.zx.a2_melvatec.ui.view.floatingview.utils.CacheUtil;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Random;

public class UdpPinger {
	/**
	 * Applied as the read timeout for each receive call, so every unmatched reply restarts the 500
	 * ms wait.
	 */
	public static final int TIMEOUT_MS = 500;
	/**
	 * Replies longer than this are truncated by the receive buffer, and the match only looks at
	 * indices 9 to 11.
	 */
	public static final int PACKET_SIZE = 12;  // 响应包大小
	public static int[] probe(String host, int port) {
		int[] ret = new int[3];
		Random rand = new Random();
		try {
			InetAddress inetAddress = InetAddress.getByName(host);
			DatagramSocket socket;
			socket = new DatagramSocket();
			socket.setSoTimeout(TIMEOUT_MS);
			byte[] msgReqSeq = new byte[6];
			// nextInt(255) yields 0 to 254, so each random byte never takes the value 255.
			byte b1= (byte) rand.nextInt(255);
			byte b2= (byte) rand.nextInt(255);
			byte b3= (byte) rand.nextInt(255);
			byte b4= (byte) rand.nextInt(255);
			msgReqSeq[0] = (byte) 0x00;   // 不用理会
			msgReqSeq[1] = (byte) 0x01;   // 不用理会
			msgReqSeq[2] = b1;   // 不用理会
			msgReqSeq[3] = b2;        // 请求序列
			msgReqSeq[4] = b3;
			msgReqSeq[5] = b4;

			String hexString = CacheUtil.bytesToHexString(msgReqSeq);
			synchronized (SyncLock.class) {
			}
			DatagramPacket dp = new DatagramPacket(msgReqSeq, 6, inetAddress, port);

			// 数据包（接收） ，用来存放服务端响应包
			DatagramPacket receivePacket = new DatagramPacket(new byte[PACKET_SIZE], PACKET_SIZE);

			long start = System.currentTimeMillis();
			try {
				socket.send(dp);
			} catch (IOException e) {
				socket.close();
				throw e;
			}

			// Set right after a successful send, so a later timeout still leaves slot 0 at 1 while
			// slot 1 stays 0.
			ret[0] = 1;
			boolean waitForResponse = true;
			try {
				// Replies that do not echo bytes 3 to 5 are ignored and the loop reads again. Only
				// a match or a timeout ends it.
				while(waitForResponse) {
					socket.receive(receivePacket);
					byte[] msgFromServer = receivePacket.getData();
					if(msgReqSeq[3]==msgFromServer[9] && msgReqSeq[4]==msgFromServer[10] && msgReqSeq[5]==msgFromServer[11]){
						hexString = CacheUtil.bytesToHexString(msgFromServer);
						synchronized (SyncLock.class) {
						}
						waitForResponse = false;
					} else {
						hexString = CacheUtil.bytesToHexString(msgFromServer);
						synchronized (SyncLock.class) {
						}
					}
				}
				// The source check happens only after a match. A matching reply from another
				// address throws and ends as a TIMEOUT_MS result.
				if (receivePacket.getAddress().equals(inetAddress)) {
					ret[1] = 1;
					synchronized (SyncLock.class) {
					}
				} else {
					synchronized (SyncLock.class) {
					}
					throw new IOException("----------!!!-------->Received packet from an unknown source");
				}
			} catch (InterruptedIOException e) {
				e.printStackTrace();
				// Turns the timeout into a plain Exception so the outer catch records TIMEOUT_MS.
				// The finally block still closes the socket first.
				throw new Exception();
			} finally {
				socket.close();
			}
			// Elapsed time spans from the send to the matching reply, including any ignored
			// replies in between.
			long delay = System.currentTimeMillis() - start;
			ret[2] = (int) delay;
		} catch (Exception e) {
			e.printStackTrace();
			// Also covers an unresolvable host or a socket that cannot be created; in those cases
			// slot 0 stays 0.
			ret[2] = TIMEOUT_MS;
		}
		return ret;
	}
	public static int[] probeWithPayload(String host, int port,int clientToken, int myPortType) {

		int[] ret = new int[3];
		Random rand = new Random();
		try {
			InetAddress inetAddress = InetAddress.getByName(host);
			DatagramSocket socket;
			socket = new DatagramSocket();
			socket.setSoTimeout(TIMEOUT_MS);

			// For example, myPortType 0x1234 gives bytes 3 and 4 of 0x12 and 0x34 and byte 5 of
			// zero, so the expected echo is fixed rather than random. Byte 2 keeps only the low 8
			// bits of clientToken.
			short portType = (short) myPortType;
			byte[] msgReqSeq = new byte[6];
			msgReqSeq[0] = (byte) 0x00;   // 不用理会
			msgReqSeq[1] = (byte) 0x01;   // 不用理会
			msgReqSeq[2] = (byte) clientToken;   // 客户端标识
			msgReqSeq[3] = (byte) (portType >> 8);        // 请求序列
			msgReqSeq[4] = (byte) portType;        // 请求序列
			msgReqSeq[5] = (byte) 0x00;        // 请求序列

			DatagramPacket req = new DatagramPacket(msgReqSeq, 6, inetAddress, port);

			// 数据包（接收） ，用来存放服务端响应包
			DatagramPacket receivePacket = new DatagramPacket(new byte[PACKET_SIZE], PACKET_SIZE);

			long start = System.currentTimeMillis();
			try {
				socket.send(req);
			} catch (IOException e) {
				socket.close();
				throw e;
			}

			ret[0] = 1;
			boolean waitForResponse = true;
			try {
				while (waitForResponse) {
					socket.receive(receivePacket);
					byte[] msgFromServer = receivePacket.getData();
					if (msgReqSeq[3] == msgFromServer[9] && msgReqSeq[4] == msgFromServer[10] && msgReqSeq[5] == msgFromServer[11]) {
						waitForResponse = false;
					}
				}

				if (receivePacket.getAddress().equals(inetAddress)) {
					ret[1] = 1;
				} else {
					throw new IOException("----------!!!-------->Received packet from an unknown source");
				}
			} catch (InterruptedIOException e) {
				throw new Exception();
			} finally {
				socket.close();
			}
			long delay = System.currentTimeMillis() - start;
			ret[2] = (int) delay;
		} catch (Exception e) {
			e.printStackTrace();
			ret[2] = TIMEOUT_MS;
		}
		return ret;
	}
}
