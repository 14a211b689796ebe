// Stand-in for the outside nr numerical library, which no registry serves: only what
// br.com.zaldario.swing.j2d.line.BezierDistance calls, handed on to commons-math3.
package nr.simulatedAnnealing;

import nr.general.IRnR1Func;

import org.apache.commons.math3.optim.InitialGuess;
import org.apache.commons.math3.optim.MaxEval;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;
import org.apache.commons.math3.optim.nonlinear.scalar.ObjectiveFunction;
import org.apache.commons.math3.optim.nonlinear.scalar.noderiv.NelderMeadSimplex;
import org.apache.commons.math3.optim.nonlinear.scalar.noderiv.SimplexOptimizer;

/**
 * Downhill simplex (Nelder-Mead) minimiser.
 */
public class Simplex 
{
	private double m_tolerance;

	public Simplex(double p_tolerance) 
	{
		m_tolerance = p_tolerance;
	}

	/**
	 * Returns the point that minimises p_func, starting from p_start with an initial simplex of
	 * size p_step.
	 */
	public double[] minimize(double[] p_start, double p_step, IRnR1Func p_func) 
	{
		SimplexOptimizer optimizer = new SimplexOptimizer(m_tolerance, m_tolerance);
		return optimizer.optimize(new MaxEval(100000), new ObjectiveFunction(p_func::func), GoalType.MINIMIZE,
				new InitialGuess(p_start), new NelderMeadSimplex(p_start.length, p_step)).getPoint();
	}
}
