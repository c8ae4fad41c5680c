// Stand-in for androidx.core's WindowInsetsCompat.BuilderImpl30.
package insets;

public class WindowInsetsBuilderApi30 extends WindowInsetsBuilderApi29 {
}
