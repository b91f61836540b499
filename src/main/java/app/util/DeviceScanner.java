/*
 * Sends one UDP JSON probe to the Wi-Fi network's DHCP gateway and returns the text of the first
 * reply, or null. The probe path reads the gateway from WifiManager, converts it to an
 * InetAddress, sends {"magic": MAGIC_CODE} to DISCOVERY_PORT, and then waits up to TIMEOUT_MS for
 * a reply. Separately, sign appends SIGN_KEY to the data and hashes it through sha256Hex. These
 * helpers share no mutable state, only the constants.
 */
package app.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class DeviceScanner {


    public static final String MAGIC_CODE = "583214"; // 魔法代码，放在请求中
    public static final int DISCOVERY_PORT = 37215; // 网关端口号
    public static final int TIMEOUT_MS = 5000; // 超时时间（毫秒）
    public static final String SIGN_KEY = "YOUR_SIGN_KEY"; // 签名密钥


    /**
     * Null data returns null. Otherwise the result is the lowercase hex SHA-256 of data followed
     * by SIGN_KEY, so a null from sha256Hex passes straight through.
     */
    public static String sign(String data){
        if (data == null){
            return null;
        }
        final String key = SIGN_KEY;
        return sha256Hex(data + key);
    }

    /**
     * 向网关发送探测请求并返回其响应，失败返回 null
     */
    public static String probeGateway(Context mContext) {
        DatagramSocket socket = null;
        try {
            WifiManager USER_WIFI_MANAGER = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (USER_WIFI_MANAGER == null) {
                return null;
            }


            DhcpInfo dhcp = USER_WIFI_MANAGER.getDhcpInfo();
            if (dhcp == null) {
                return null;
            }


            // DhcpInfo.gateway is an int holding the address with its first octet in the lowest
            // byte. A value of 0 means no gateway is known, so the method stops before building an
            // address.
            int broadcast = dhcp.gateway;
            if (broadcast == 0) {
                return null;
            }



            // The lowest byte becomes the first octet. For example, 0x0101A8C0 yields {0xC0, 0xA8,
            // 0x01, 0x01}, which is 192.168.1.1.
            byte[] quads = new byte[4];
            quads[0] = (byte) (broadcast & 0xff);
            quads[1] = (byte) ((broadcast >> 8) & 0xff);
            quads[2] = (byte) ((broadcast >> 16) & 0xff);
            quads[3] = (byte) ((broadcast >> 24) & 0xff);



            InetAddress broadcastAddress = InetAddress.getByAddress(quads);

            socket = new DatagramSocket();
            // With this timeout, receive blocks for at most 5 seconds. It then throws
            // SocketTimeoutException, which the catch below turns into null.
            socket.setSoTimeout(TIMEOUT_MS);

            // 构建 JSON 请求数据包
            JSONObject jsonData = new JSONObject();
            jsonData.put("magic", MAGIC_CODE);

            String requestData = jsonData.toString();

            byte[] requestBuffer = requestData.getBytes(StandardCharsets.UTF_8);

            // 发送请求到网关
            DatagramPacket sendPacket = new DatagramPacket(requestBuffer, requestBuffer.length, broadcastAddress, DISCOVERY_PORT);
            socket.send(sendPacket);

            // Only the first datagram is read. A reply longer than 2048 bytes is cut to 2048, and
            // getLength below gives only the bytes actually kept.
            byte[] responseBuffer = new byte[2048];
            DatagramPacket responsePacket = new DatagramPacket(responseBuffer, responseBuffer.length);
            socket.receive(responsePacket);

            String jsonResponse = new String(responsePacket.getData(), 0, responsePacket.getLength(),StandardCharsets.UTF_8);

            return jsonResponse;
        } catch (Exception e) {
            // Every failure ends here and returns null after logging, whether it is a JSON,
            // address, send or timeout error.
            SyncLock.d("DeviceScanUtils", "scanDevices error: " + e.getMessage());
            return null;
        } finally {
            // The socket is closed on every path once it exists, including the early returns that
            // happen before it is created.
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * 计算字符串的 SHA-256 哈希值
     *
     * @param input 输入字符串
     * @return 十六进制格式的哈希值，失败返回 null
     */
    public static String sha256Hex(String input) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff makes the byte unsigned, and the zero pad keeps two digits per
                // byte. For example, 0x0A becomes "0a", so the result is always 64 characters.
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString().toLowerCase(java.util.Locale.ROOT);
        } catch (Exception e) {
            // This catch also covers a null input, because getBytes throws NullPointerException,
            // so null input yields null.
            return null;
        }
    }
}
