/*
 * Sends one UDP probe to ip:port and waits up to TIMEOUT milliseconds for a reply. It returns
 * {sent, replied, elapsed ms}, with each flag set to 1 when that step succeeds.
 */
package com.zx.a2_melvatec.utils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Random;

public class UDPPing {

    public static final int TIMEOUT = 500;

    public static int[] getPackets(String ip, int port) {
        int[] resultCode = {0, 0, 0};
        Random random = new Random();
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(ip);
            socket = new DatagramSocket();
            socket.setSoTimeout(TIMEOUT);
            // The payload is two fixed bytes followed by four random bytes, and nextInt(255)
            // yields 0 to 254. The receive buffer matches the payload length, so a longer reply is
            // cut short.
            byte[] pingData = new byte[]{(byte) 0x0, (byte) 0x01, (byte) random.nextInt(255), (byte) random.nextInt(255), (byte) random.nextInt(255), (byte) random.nextInt(255)};
            DatagramPacket packet = new DatagramPacket(pingData, pingData.length, address, port);
            DatagramPacket receive = new DatagramPacket(new byte[pingData.length], pingData.length);
            long start = System.currentTimeMillis();
            socket.send(packet);  //发送ping数据包
            resultCode[0] = 1;
            try {
                socket.receive(receive); // 接收响应
                // A reply from another address throws to the outer catch, so the elapsed time
                // stays 0 in that case.
                if (!receive.getAddress().equals(address)) {//是否是之前要ping的地址
                    throw new IOException("----------!!!-------->Received packet from an unknown source");
                }
                resultCode[1] = 1;

                LogHelper.d("Received!!!!!!");
            } catch (InterruptedIOException e) {
                e.printStackTrace();
            }
            resultCode[2] = (int) (System.currentTimeMillis() - start);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return resultCode;
    }
}
