package com.zenrivia.cocoslib.gcm;

public final class R
{

	public static final class array
	{
		public static final int gcm_sender_ids = 0x7f070000;
	}

	public static final class drawable
	{
		public static final int ic_stat_gcm = 0x7f02003b;
	}
}
