package asn1;

/**
 * Interface implemented by types
 * which can convert themselves into a primitive type.
 */
public interface Encodable
{
    /**
     * Returns the primitive object represented by 
     * the implementing object.
     * 
     * @return the primitive corresponding to this object.
     */
	Primitive toPrimitive();
}
