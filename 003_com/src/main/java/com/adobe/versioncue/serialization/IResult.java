package com.adobe.versioncue.serialization;

import java.io.Externalizable;

/**
 * The root interface for the objects a method execution sends back; like an
 * {@link IParameter} it writes and reads itself.
 */
public interface IResult extends Externalizable {
}
