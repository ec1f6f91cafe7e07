// Stand-in for the Leap Motion controller and its bridge app, a device this machine lacks. It sends one OSC
// message to UDP port 5005 on this machine: LeapSender /leapCoords 4500 -4500 9000, or LeapSender /reset.
import com.illposed.osc.OSCMessage;
import com.illposed.osc.transport.OSCPortOut;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class LeapSender {
    public static void main(String[] args) throws Exception {
        List<Object> arguments = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            arguments.add(Float.parseFloat(args[i]));
        }
        new OSCPortOut(InetAddress.getLoopbackAddress(), 5005).send(new OSCMessage(args[0], arguments));
    }
}
