/*
 * A Robolectric shadow for VpnService.Builder. Each string-address method parses its argument with
 * InetAddress.getByName and passes it to the builder's InetAddress overload, which does no lookup
 * for numeric text. establish opens a new temporary file read-write, so code that writes to the
 * tunnel descriptor can run on the JVM.
 */
package backendstub;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.net.InetAddress;

/** VpnService.Builder on the JVM: numeric addresses parsed by the JVM, establish gives a file descriptor. */
@Implements(VpnService.Builder.class)
public class TunBuilderShadow {
    /**
     * Robolectric injects the builder being shadowed. The calls below go to its InetAddress
     * overloads rather than back into these string methods.
     */
    @RealObject VpnService.Builder real;

    @Implementation protected VpnService.Builder addAddress(String a, int p) throws Exception { return real.addAddress(InetAddress.getByName(a), p); }
    @Implementation protected VpnService.Builder addRoute(String a, int p) throws Exception { return real.addRoute(InetAddress.getByName(a), p); }
    @Implementation protected VpnService.Builder addDnsServer(String a) throws Exception { return real.addDnsServer(InetAddress.getByName(a)); }
    @Implementation protected ParcelFileDescriptor establish() throws Exception {
        // Each call creates its own temporary file with the prefix "tun", so no two establishes
        // share a descriptor.
        return ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
