/*
 * Stand-in for the native SQLCipher library. SalesApplication.onCreate calls
 * System.loadLibrary("sqlcipher"); no SQLCipher is built for the host JVM, and the database runs
 * on Robolectric's SQLite, so this empty library only lets that line run.
 */
void sqlcipher_stand_in(void) {}
