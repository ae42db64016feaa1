/*
 * Two-value holder where both values default to null; only the second has a setter, so the first
 * is fixed at construction.
 */
package com.vv51.vvlive.utils;

/*
 * 无锁，不适用线程安全
 */
public class PairHolder<X, Y>
{
	private X	first	= null;

	private Y	second	= null;

	
	public PairHolder()
	{
		
	}
	
	public PairHolder(X first, Y second)
	{
		this.first = first;
		
		this.second = second;
	}
	
	public X getFirst()
	{
		return first;
	}

	public Y getSecond()
	{
		return second;
	}

	public void setSecond(Y second)
	{
		this.second = second;
	}

}
