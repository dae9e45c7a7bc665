/*
 * Declares the three share entry points, each taking a string map of share parameters.
 */
package com.garsario.th.entity;

import java.util.HashMap;

public interface ShareInterface
{

	public void share(HashMap<String, String> param);

	public void sharePic(HashMap<String, String> param);
	
	public void shareOnlyPic(HashMap<String, String> param);
}
