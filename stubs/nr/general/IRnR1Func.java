// Stand-in for the outside nr numerical library, which no registry serves: only what
// br.com.zaldario.swing.j2d.line.BezierDistance calls.
package nr.general;

/**
 * A function from R^n to R.
 */
public interface IRnR1Func 
{
	public double func(double... values);
}
