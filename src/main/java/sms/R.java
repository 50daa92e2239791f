package sms;

import java.io.Serializable;

public class R implements Serializable
{
    private Object[] obj = new Object[16];
    
    public void arf(int index, Object value)
    {
        obj[index] = value;
    }
    
    public Object aith(int index)
    {
        return obj[index];
    }
}
