package hu.dalsalia.judoinside.utils;

/**
 * Generic class for passing around 3 objects along
 * @param <A>
 * @param <B>
 * @param <C>
 */
public class Trio<A, B, C>{
    private A mF;
    private B mS;
    private C mT;

    /**
     * Holds any three values, nulls included, fixed after construction.
     */
    public Trio(A f, B s, C t){
        this.mF = f;
        this.mS = s;
        this.mT = t;
    }

    public A getFirst(){
        return mF;
    }

    public B getSecond(){
        return mS;
    }

    public C getThird(){
        return mT;
    }
}
