package unnamed;

import java.util.ArrayList;

/**
 * List that will return elements cyclic. If it has 4 elements and
 * one would ask for element 5, it will actually return first element 
 */
public final class CyclicList<E> extends ArrayList<E>
{
    /**
     * List whose get wraps the index around the current size.
     */
    @Override
		public final E get(int index)
    {
        // With 4 elements, get(5) returns index 1; an empty list throws ArithmeticException from
        // the modulo, and a negative index stays negative.
        return super.get(index % this.size());
    }
}
