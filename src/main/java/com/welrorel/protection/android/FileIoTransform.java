/*
 * Combines a FileContext and a File through FileIo.process and exposes that as a two-argument
 * Combiner.
 */
package com.welrorel.protection.android;

import app.tango.util.FileContext;
import app.tango.util.FileIo;

import java.io.File;

final class FileIoTransform
	implements com.welrorel.protection.functional.Combiner
{

	public static final FileIoTransform INSTANCE = new FileIoTransform();

	public FileIoTransform()
	{
	}

	@Override
	public final java.lang.Object apply(java.lang.Object obj, java.lang.Object obj2)
	{
		try
		{
			return FileIo.process((FileContext) obj, (File) obj2);
		}
		catch (Throwable thrown)
		{
			// Rethrows any failure unchanged, checked ones included, because apply cannot declare
			// checked exceptions.
			throw sneakyThrow(thrown);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
