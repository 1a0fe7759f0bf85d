/**
 * Moves the SmithPanel chart to the matched point in one jump, with no stepping loop. After a 400
 * ms pause the circuit canvas is repainted, new input values are stored in state, the SWR line is
 * hidden while the circle stays, and the chart is repainted if visible. The control panel is
 * disabled for the whole run. An exception in the try block skips the remaining updates, but the
 * panel is still re-enabled.
 */
class StirThread1_3 extends Thread
{       
	int i = 0;
  	double dx;
  	Complex startZin, startYin; 
	StateVars state;
   	SmithPanel smithpanel;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;
   	
    	StirThread1_3(StateVars state, SmithPanel smithpanel, CircuitCanvas circuitcanvas, ControlPanel controlpanel)
       	{	
		this.state = state;
	   	this.smithpanel = smithpanel;
	   	this.circuitcanvas = circuitcanvas;
	   	this.controlpanel = controlpanel;
       	}
	public void run()
	{	controlpanel.setEnabled(false);
                smithpanel.sc.OverRide = true;
                smithpanel.set_swr_line(true);
                smithpanel.set_swr_circle(true);
                
                startZin = state.getZin();  
                startYin = state.getYin();
                                         
		try
		{	sleep(400);
			if(circuitcanvas.isVisible()) circuitcanvas.repaint();
                 	// Zin becomes real Z0 and Yin 1/Z0, which the panel is then told to normalise by
                 	// Z0.
                 	state.setZin(new Complex(state.getZ0(), 0.0));
                       	// A Z0 of 0 gives an infinite Yin here, since double division does not
                       	// throw.
                       	state.setYin(new Complex(1.0/state.getZ0(), 0.0));
			smithpanel.set_swr_line(false);
			smithpanel.set_swr_circle(true);
			smithpanel.setYin(state.getYin(), state.getZ0());
			smithpanel.setZin(state.getZin(), state.getZ0());
			if(smithpanel.isVisible() && smithpanel.sc.isVisible()) smithpanel.sc.repaint();
					    	
                } catch (Exception e) { ;}
                controlpanel.setEnabled(true);
	}
}
