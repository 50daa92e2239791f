/*
 * Runs a background TCP server that reads one line from each incoming connection and passes it to
 * every registered RFIDListener. The constructor starts the accept thread at once, so a line that
 * arrives before addRFIDListener is called reaches no listener. The listener list is shared
 * between the server thread, which reads it in say, and any thread that adds listeners.
 */
package rfid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class RFID_Center 
{

    /**
     * A Vector is used because its add, size and get calls are each synchronized, as the server
     * thread and the registering thread both touch it.
     */
    private Vector<RFIDListener> listeners = new Vector<>();
    
    
    
    public RFID_Center()
    {
        new Thread(new Runnable() 
        {
                @Override
                public void run() 
                {
                    System.out.println("Server is started");
                    try
                    {
                        // If the fixed port cannot be bound, the outer catch prints the failure
                        // and the thread ends with no retry.
                        ServerSocket ss = new ServerSocket(7800);
                        while(true)
                        {
                            // Each connection is closed after its line, and a failed one does not
                            // end the server.
                            try(Socket socket = ss.accept())
                            {
                                System.out.println("Socket arrived");
                                BufferedReader in = new BufferedReader(new  InputStreamReader(socket.getInputStream()));
                                System.out.println("Reader created");
                                // readLine returns null when a client closes without sending a
                                // line, and that null is still passed to say and on to the
                                // listeners.
                                say(in.readLine());
                                System.out.println("Line has been readed");
                            }
                            catch(IOException e)
                            {
                                System.out.println("Socket failed: "+e.getMessage());
                            }
                        }
                    }
                    catch(Exception e){System.out.println("Server failed: "+e.getMessage());}
                }
            }).start();
    }
    
    
    public void addRFIDListener(RFIDListener rfidListener)
    {
        System.out.println("Listener added"); 
        listeners.add(rfidListener);
    }
    
    public void say(String val)
    {
        System.out.println("Say: "+val);
        // The size is read once, so a listener added while this loop runs is not called for the
        // current value.
        int l = listeners.size();
        
        System.out.println("L size: "+l);
        for(int i=0;i<l;i++)
        {
            try
            {
                // Any exception from a listener is swallowed, so one failing listener does not
                // stop the later ones from being called.
                listeners.get(i).listenerd(val);
            }
            catch(Exception e){}    
        }
        
    }

    
}
