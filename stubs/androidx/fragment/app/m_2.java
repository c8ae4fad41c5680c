// Stand-in for androidx.fragment's TransitionEffect (obfuscated m): o = isPop.
package androidx.fragment.app;

public class m_2 {
    public final boolean o;

    public m_2(boolean isPop) {
        this.o = isPop;
    }
}
