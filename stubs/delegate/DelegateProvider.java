// Stand-in for media3's DataSource.Factory.
package delegate;

public interface DelegateProvider {
  Delegate createDelegate();
}
