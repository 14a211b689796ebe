package br.com.zaldario.swing.general;

/**
 * A key shown by its value's text, ordered by that text.
 */
public class KeyValue<K,V> implements Comparable<KeyValue<K,V>>
{
	public K key;
	public V value;

	public KeyValue(K key, V value)
	{
		this.key = key;
		this.value = value;
	}

	@Override
	public int compareTo(KeyValue<K,V> o)
	{
		// Orders by the shown text, not by the key, so entries with equal text compare as equal.
		return toString().compareTo(o.toString());
	}

	@Override
	public String toString()
	{
		// A null value shows as "null".
		return String.valueOf(value);
	}
}
