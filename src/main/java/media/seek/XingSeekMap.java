/*
 * Converts between byte positions and playback time for an MP3 stream whose Xing header gives a
 * table of contents. getTimeUs and getSeekPoints use that table in opposite directions,
 * interpolating linearly between adjacent entries. Without a table the stream is reported as not
 * seekable: every time maps to the first byte after the header, and every position maps to time 0.
 */
package media.seek;

import media.extractor.SeekPoint;
import media.extractor.SeekPoints;

import mediautil.Assertions;
import util.Platform;

public final class XingSeekMap implements SeekMap {
	
	public final long dataStartPosition;
	
	public final int headerSize;
	
	public final long durationUs;
	
	public final int averageBitrate;
	
	/**
	 * 数据部分的长度，未知时为 -1
	 */
	public final long dataSize;
	/**
	 * 为 null 时不可定位
	 */
	public final long[] tableOfContents;
	/**
	 * 数据部分的结束坐标，未知时为 -1
	 */
	public final long dataEndPosition;
	
	/**
	 * @param dataStartPosition 音频文件的源数据部分数据在整个音频文件数据块中的起始偏移位置
	 * @param headerSize 头帧大小
	 * @param durationUs 时长
	 */
	public XingSeekMap(long dataStartPosition, int headerSize, long durationUs, int averageBitrate,
		final long dataSize, final long[] tableOfContents){
		this.dataStartPosition = dataStartPosition;
		this.headerSize = headerSize;
		this.durationUs = durationUs;
		this.averageBitrate = averageBitrate;
		
		this.dataSize = dataSize;
		this.tableOfContents = tableOfContents;
		
		// Example: a start of 1,000 and a size of 50,000 give an end of 51,000, while a size of -1
		// stays -1.
		dataEndPosition = dataSize != -1L ? dataStartPosition + dataSize : -1L;
	}
	
	@Override
	public long getTimeUs(long position){
		position = position - dataStartPosition;
		
		// Positions inside the header frame, or before the data start (which go negative), map to
		// time 0.
		if(!isSeekable() || position <= headerSize){
			return 0L;
		}
		
		long[] tableOfContents = this.tableOfContents;
		Assertions.checkNotNull(tableOfContents);
		
		/* 查找表有 100 项，每项对应时长的 1%，表项是按 256 缩放后的数据位置 */
		double fractionPosition = (double)position * 256.0 / dataSize;
		// 查看在哪一个点上，参考 tableOfContents
		int index = Platform.binarySearchFloor(tableOfContents, (long)fractionPosition, true);
		
		// Example: with durationUs 10,000,000 and dataSize 25,600, a relative position of 12,800
		// gives a fraction of 128. If index is 49 with toc[49]=120 and toc[50]=130, the start is
		// 4,900,000 and the end is 5,000,000. delta is (128-120)/10 = 0.8, which gives 4,980,000.
		long startTimeUs = (index * durationUs) / 100;
		
		// 在相邻两点之间插值
		long t1 = tableOfContents[index];
		int endIndex = index + 1;
		long endTimeUs = (endIndex * durationUs) / 100;
		// The last interval ends at 256, the scaled end of the data, because the table has no
		// entry after index 99.
		long t2 = (index == 99) ? 256 : tableOfContents[endIndex];
		// Equal adjacent entries would divide by zero, so the start time of the interval is used
		// instead.
		double delta = (t1 == t2) ? 0.0 : (fractionPosition - t1) / (t2 - t1);
		
		return startTimeUs + Math.round(delta * (endTimeUs - startTimeUs));
	}
	
	@Override
	public long getDurationUs(){
		return durationUs;
	}
	
	@Override
	public long getDataEndPosition(){
		return dataEndPosition;
	}
	
	@Override
	public boolean isSeekable(){
		return tableOfContents != null;
	}
	
	@Override
	public SeekPoints getSeekPoints(long timeUs){
		if(!isSeekable()){
			var seekPoint = new SeekPoint(0, dataStartPosition + headerSize);
			return new SeekPoints(seekPoint, seekPoint);
		}
		
		// Times outside 0..durationUs are clamped first, so the percentage stays within 0..100.
		timeUs = Platform.constrainValue(timeUs, 0, durationUs);
		double offsetFactor = (timeUs * 100.0) / durationUs;
		double position = 0.0;
		// 写成取反形式，offsetFactor 为 NaN 时也进入插值分支
		if(!(offsetFactor <= 0.0)){
			if(offsetFactor >= 100.0){
				position = 256.0;
			}else{
				// Example: durationUs 10,000,000 and timeUs 2,550,000 give 25.5, so the index is
				// 25. With toc[25]=60 and toc[26]=70, the position is 65, and with dataSize 25,600
				// the byte position is round(65/256*25,600) = 6,500.
				int intervalIndex = (int)offsetFactor;
				
				long[] tableOfContents = this.tableOfContents;
				Assertions.checkNotNull(tableOfContents);
				
				double intervalPosition = tableOfContents[intervalIndex];
				double intervalNextPosition = (intervalIndex == 99) ? 256.0 : tableOfContents[intervalIndex + 1];
				
				position =
					intervalPosition + (intervalNextPosition - intervalPosition) * (offsetFactor - intervalIndex);
			}
		}
		
		long bytePosition = Math.round(position / 256.0 * dataSize);
		// The clamp keeps the target past the header and inside the data. The seek point keeps the
		// requested time, not a time mapped back from the byte.
		bytePosition = Platform.constrainValue(bytePosition, headerSize, dataSize - 1);
		var seekPoint = new SeekPoint(timeUs, dataStartPosition + bytePosition);
		return new SeekPoints(seekPoint, seekPoint);
	}
	
	@Override
	public int getAverageBitrate(){
		return averageBitrate;
	}
}
