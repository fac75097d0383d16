package app.config;

/**
 * The error a ConfigOrError may carry; it compares by identity.
 */
public final class ErrorStatus
{
}
