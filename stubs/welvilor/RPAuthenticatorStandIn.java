/*
 * RPAuthenticatorStandIn: a stand-in for the authenticator server, which is not part of this
 * project and is not rebuilt. It stands for a licence server, so it always refuses: it answers
 * every request that decodes (RPCrypt.tetraDecrypt, RPStrings) with one line, the tetraCrypt of
 * FIELD_ERRORS = ERROR_NOFILE, and a request that does not decode gets no answer. It never
 * answers ERROR_NO and sends no licence data. By default it listens on the loopback address only,
 * port 50001; given folder=DIR it watches DIR for *.req files (the client's shared folder), and
 * given pipe=PATH it listens on a Unix domain socket at PATH (the client's named pipe).
 *
 * Start: java -cp target/classes:target/test-classes welvilor.RPAuthenticatorStandIn [folder=DIR|pipe=PATH]
 */
package welvilor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardProtocolFamily;
import java.net.StandardSocketOptions;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class RPAuthenticatorStandIn implements AutoCloseable {
    private final ServerSocketChannel server;//null when it watches a shared folder
    private final Path path;//the shared folder, or the socket file of the named pipe
    private final Thread thread;
    private volatile boolean open = true;

    //Listens on the loopback address, port 50001.
    public RPAuthenticatorStandIn() throws IOException {
        this("");
    }

    //Given "folder=DIR", watches DIR; given "pipe=PATH", listens at PATH; else as above.
    public RPAuthenticatorStandIn(String option) throws IOException {
        String value = option.substring(option.indexOf('=')+1);
        if (option.startsWith("folder=")){
            server = null;
            path = Paths.get(value);
        }else if (option.startsWith("pipe=")){
            path = Paths.get(value);
            server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
            server.bind(UnixDomainSocketAddress.of(path));
        }else{
            path = null;
            server = ServerSocketChannel.open();
            server.setOption(StandardSocketOptions.SO_REUSEADDR, true);
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 50001));
        }
        thread = new Thread(server==null ? this::watch : this::serve);
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) throws Exception {
        new RPAuthenticatorStandIn(args.length==0 ? "" : args[0]);
        Thread.currentThread().join();
    }

    //Stops serving: the socket is free again once the serving thread has ended.
    public void close() throws IOException, InterruptedException {
        open = false;
        if (server!=null) server.close();
        thread.join();
        if (server!=null&&path!=null) Files.deleteIfExists(path);//the socket file of the named pipe
    }

    //The refusing answer to a request, or null when the request does not decode.
    static String answer(String request){
        if (new RPStrings(RPCrypt.tetraDecrypt(request)).getCount()==0) return null;
        RPStrings response = new RPStrings();
        response.setValues(RPClient.FIELD_ERRORS, String.valueOf(RPClient.ERROR_NOFILE));
        return RPCrypt.tetraCrypt(response.getText());
    }

    private void serve(){
        while (open){
            try (SocketChannel client = server.accept()){
                if (!open) break;//accepted while it was being closed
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

    //Answers each N.req file of the shared folder in the file N; a file that does not decode
    //(yet: the client may still be writing it) is left where it is.
    private void watch(){
        while (open){
            try{
                Thread.sleep(100);
                try (DirectoryStream<Path> requests = Files.newDirectoryStream(path, "*.req")){
                    for (Path request : requests){
                        String reply = answer(Files.readString(request, StandardCharsets.ISO_8859_1));
                        if (reply==null) continue;
                        String name = request.getFileName().toString();
                        Files.writeString(path.resolve(name.substring(0, name.length()-4)), reply+"\n", StandardCharsets.ISO_8859_1);
                        Files.delete(request);
                    }
                }
            }catch(IOException|InterruptedException ex){
            }
        }
    }
}
