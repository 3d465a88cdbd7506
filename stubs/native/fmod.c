/* Stand-in for the fmod sound libraries (libfmodex.so, libfmodevent.so) that the game loads:
 * empty, so that System.loadLibrary finds them. */
