// Stand-in for androidx.navigation3's NavKey (served only by Google's repository, not reached here):
// the marker interface that TypeSafeRoute extends, nothing more.
package androidx.navigation3.runtime

interface NavKey
