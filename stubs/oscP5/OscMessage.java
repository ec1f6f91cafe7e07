// Stand-in for the oscP5 library's OscMessage, which no reachable registry serves: a message that JavaOSC
// received.
package oscP5;

public class OscMessage {
    private final com.illposed.osc.OSCMessage message;

    OscMessage(com.illposed.osc.OSCMessage message) {
        this.message = message;
    }

    public boolean checkAddrPattern(String addrPattern) {
        return message.getAddress().equals(addrPattern);
    }

    public Number get(int index) {
        return (Number) message.getArguments().get(index);
    }
}
