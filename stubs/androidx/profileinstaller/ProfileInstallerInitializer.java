// Stand-in for androidx.profileinstaller's ProfileInstallerInitializer (startup initializer of the ART profile write).
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
