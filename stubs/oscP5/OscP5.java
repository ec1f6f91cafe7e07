// Stand-in for the oscP5 library's OscP5, which no reachable registry serves. It listens for OSC over UDP
// through JavaOSC and hands each message to the parent's public oscEvent(OscMessage).
package oscP5;

import com.illposed.osc.messageselector.OSCPatternAddressMessageSelector;
import com.illposed.osc.transport.OSCPortIn;
import java.io.IOException;
import java.lang.reflect.Method;

public class OscP5 {
    public OscP5(Object parent, int port) {
        try {
            Method oscEvent = parent.getClass().getMethod("oscEvent", OscMessage.class);
            OSCPortIn in = new OSCPortIn(port);
            in.getDispatcher().addListener(new OSCPatternAddressMessageSelector("//*"), event -> {
                try {
                    oscEvent.invoke(parent, new OscMessage(event.getMessage()));
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            });
            in.startListening();
        } catch (IOException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }
}
