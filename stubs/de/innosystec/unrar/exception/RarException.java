// Stand-in for the old de.innosystec.unrar library: its exception with a type, wrapping the errors
// of com.github.junrar.
package de.innosystec.unrar.exception;

public class RarException extends Exception {
    public enum RarExceptionType {
        notImplementedYet, crcError, notRarArchive, badRarArchive, unkownError, headerNotInArchive,
        wrongHeaderType, ioError, rarEncryptedException
    }

    private final RarExceptionType type;

    public RarException(Throwable cause, RarExceptionType type) {
        super(cause);
        this.type = type;
    }

    public RarExceptionType getType() {
        return type;
    }
}
