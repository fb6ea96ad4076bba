/*
 * RPAuthenticatorStandIn: a stand-in for the authenticator server, which is not part of this
 * project and is not rebuilt. It stands for a licence server, so it always refuses: it answers
 * every request that decodes (RPCrypt.tetraDecrypt, RPStrings) with one line, the tetraCrypt of
 * FIELD_ERRORS = ERROR_NOFILE, and a request that does not decode gets no answer. It never
 * answers ERROR_NO and sends no licence data. It listens on the loopback address only, port 50001.
 *
 * Start: java -cp target/classes:target/test-classes welvilor.RPAuthenticatorStandIn
 */
package welvilor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;

public class RPAuthenticatorStandIn implements AutoCloseable {
    private final ServerSocketChannel server;
    private final Thread thread = new Thread(this::serve);

    //Listens on the loopback address, port 50001.
    public RPAuthenticatorStandIn() throws IOException {
        server = ServerSocketChannel.open();
        server.setOption(StandardSocketOptions.SO_REUSEADDR, true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 50001));
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) throws Exception {
        new RPAuthenticatorStandIn();
        Thread.currentThread().join();
    }

    //Stops listening: the socket is free again once the serving thread has ended.
    public void close() throws IOException, InterruptedException {
        server.close();
        thread.join();
    }

    //The refusing answer to a request, or null when the request does not decode.
    static String answer(String request){
        if (new RPStrings(RPCrypt.tetraDecrypt(request)).getCount()==0) return null;
        RPStrings response = new RPStrings();
        response.setValues(RPClient.FIELD_ERRORS, String.valueOf(RPClient.ERROR_NOFILE));
        return RPCrypt.tetraCrypt(response.getText());
    }

    private void serve(){
        while (server.isOpen()){
            try (SocketChannel client = server.accept()){
                if (!server.isOpen()) break;//accepted while it was being closed
                String reply = answer(readRequest(client));
                if (reply!=null)
                    client.write(ByteBuffer.wrap((reply+"\n").getBytes(StandardCharsets.ISO_8859_1)));
            }catch(IOException ex){
            }
        }
    }

    //The client writes its request with no line end: it ends when no more bytes come for 200 ms.
    private static String readRequest(SocketChannel client) throws IOException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        ByteBuffer buffer = ByteBuffer.allocate(4096);
        client.configureBlocking(false);
        try (Selector selector = Selector.open()){
            client.register(selector, SelectionKey.OP_READ);
            while (selector.select(200)>0){
                selector.selectedKeys().clear();
                int n = client.read(buffer);
                if (n<0) break;
                request.write(buffer.array(), 0, n);
                buffer.clear();
            }
        }
        client.configureBlocking(true);
        return request.toString(StandardCharsets.ISO_8859_1);
    }
}
