package asn1;

import java.util.Vector;

public class EncodableVector
{
    private Vector       v = new Vector();

    /**
     * Add an encodable to the vector.
     * 
     * @param obj the object to be added.
     */
    public void add(
        Encodable   obj)
    {
        v.addElement(obj);
    }
    
    public Encodable get(
        int i)
    {
        // Throws ArrayIndexOutOfBoundsException unless 0 <= i < size().
        return (Encodable)v.elementAt(i);
    }
    
    public int size()
    {
        return v.size();
    }
}
