package app.config;

/**
 * Base of ServiceConfig; it keeps Object's identity equals and hashCode.
 */
public abstract class ServiceConfigBase
{
}
